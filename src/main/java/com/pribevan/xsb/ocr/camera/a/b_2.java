package com.pribevan.xsb.ocr.camera.a;

import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pribevan.xsb.ocr.CameraPreviewActivity;
import com.pribevan.xsb.ocr.camera.f;

import java.io.ByteArrayOutputStream;

/**
 * Takes one preview frame at once and one more on each message 1006, and hands it to the
 * activity as a Bitmap.
 */
public class b_2 extends Handler implements Camera.PreviewCallback {
    private final CameraPreviewActivity activity;
    private final f cameraManager;

    public b_2(CameraPreviewActivity activity, f cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        cameraManager.c().setOneShotPreviewCallback(this);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1006) {
            cameraManager.c().setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        activity.drawViewfinder();
        Camera.Size size = camera.getParameters().getPreviewSize();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        new YuvImage(data, ImageFormat.NV21, size.width, size.height, null)
                .compressToJpeg(new Rect(0, 0, size.width, size.height), 90, jpeg);
        activity.rotateMyBitmap(BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size()));
    }

    /** Stops: no more frames, no pending message. */
    public void a() {
        cameraManager.c().setOneShotPreviewCallback(null);
        removeMessages(1006);
    }
}
