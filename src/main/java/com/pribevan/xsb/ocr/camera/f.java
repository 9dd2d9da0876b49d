package com.pribevan.xsb.ocr.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The camera manager: the back camera (android.hardware.Camera) and its preview.
 */
public class f {
    private Camera camera;

    public f(Context context) {
    }

    /** Whether the camera is open. */
    public boolean a() {
        return camera != null;
    }

    /** Opens the back camera and starts its preview on the surface. */
    public void a(SurfaceHolder holder) throws IOException {
        camera = Camera.open();
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    /** The open camera. */
    public Camera c() {
        return camera;
    }

    /** Stops the preview and releases the camera, if one is open. */
    public void b() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
