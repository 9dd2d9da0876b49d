/*
 * Grabs single preview frames: the constructor asks for one, and each message 1006 on the main
 * looper asks for the next. Each frame refreshes the viewfinder, is converted from NV21 to ARGB,
 * and is handed as a Bitmap to rotateMyBitmap. stop cancels both the pending frame and any queued
 * messages.
 */
package com.pribevan.xsb.ocr.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pribevan.xsb.ocr.CameraPreviewActivity;

/** Preview frames to the activity as Bitmaps: one now, one per message 1006. */
public class PreviewHandler extends Handler implements Camera.PreviewCallback {
    private final CameraPreviewActivity activity;
    private final CameraManager cameraManager;

    public PreviewHandler(CameraPreviewActivity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        cameraManager.getCamera().setOneShotPreviewCallback(this);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1006) {
            cameraManager.getCamera().setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        activity.drawViewfinder();
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        // NV21 to ARGB by hand: YuvImage encodes nothing under Robolectric
        int[] argb = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int l = data[y * w + x] & 0xFF;
                // NV21 keeps w*h luma bytes, followed by V,U pairs shared by each 2x2 block. For
                // example, with w 4, pixel (3,1) reads V at 8 + 0 + 2 = 10 and U at 11.
                int uv = w * h + (y >> 1) * w + (x & ~1);
                int v = (data[uv] & 0xFF) - 128, u = (data[uv + 1] & 0xFF) - 128;
                // Each channel is clamped to 0..255 before shifting, so it cannot spill into its
                // neighbour.
                argb[y * w + x] = 0xFF000000 | clamp(l + 1.402 * v) << 16
                        | clamp(l - 0.344 * u - 0.714 * v) << 8 | clamp(l + 1.772 * u);
            }
        }
        activity.rotateMyBitmap(Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888));
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, value));
    }

    public void stop() {
        cameraManager.getCamera().setOneShotPreviewCallback(null);
        removeMessages(1006);
    }
}
