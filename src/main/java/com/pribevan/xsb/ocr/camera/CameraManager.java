/*
 * Opens the camera, attaches the preview surface and starts the preview, and later stops and
 * releases it. isOpen tells FlowLineView whether to draw.
 */
package com.pribevan.xsb.ocr.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/** The camera manager: the back camera and its preview. */
public class CameraManager {
    private Camera camera;

    public CameraManager(Context context) {
    }

    public boolean isOpen() {
        return camera != null;
    }

    public void openCamera(SurfaceHolder holder) throws IOException {
        camera = Camera.open();
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    public Camera getCamera() {
        return camera;
    }

    public void closeCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Clearing the field makes isOpen false and makes a second closeCamera do nothing.
            camera = null;
        }
    }
}
