package com.pribevan.xsb.ocr.camera;

/**
 * A view drawn over the camera preview.
 */
public interface a_2 {
    void setCameraManager(f cameraManager);

    void drawViewfinder();
}
