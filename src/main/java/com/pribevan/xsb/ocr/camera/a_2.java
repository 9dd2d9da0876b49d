package com.pribevan.xsb.ocr.camera;

public interface a_2 {
    void setCameraManager(f cameraManager);

    void drawViewfinder();
}
