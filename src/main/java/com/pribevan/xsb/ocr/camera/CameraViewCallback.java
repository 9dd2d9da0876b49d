/*
 * Implemented by FlowLineView; drawViewfinder restarts its scan-line animation.
 */
package com.pribevan.xsb.ocr.camera;

public interface CameraViewCallback {
    void setCameraManager(CameraManager cameraManager);

    void drawViewfinder();
}
