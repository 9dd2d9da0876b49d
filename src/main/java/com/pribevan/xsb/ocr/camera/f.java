package com.pribevan.xsb.ocr.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/** The camera manager: the back camera and its preview. */
public class f {
    private Camera camera;

    public f(Context context) {
    }

    public boolean a() {
        return camera != null;
    }

    public void a(SurfaceHolder holder) throws IOException {
        camera = Camera.open();
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    public Camera c() {
        return camera;
    }

    public void b() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
