/*
 * Draws a horizontal line that steps down 8 px every 20 ms and wraps to the top, but only while
 * the camera is open.
 */
package com.pribevan.xsb.ocr.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A scan line moving down over the camera preview. */
public class FlowLineView extends View implements CameraViewCallback {
    private final Paint paint = new Paint();
    private CameraManager cameraManager;
    /**
     * Set by Pause to stop reposting frames; drawViewfinder clears it and redraws.
     */
    private boolean paused;
    private int lineY;

    public FlowLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF00E676);
        paint.setStrokeWidth(4);
    }

    @Override
    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public void drawViewfinder() {
        paused = false;
        invalidate();
    }

    public void Pause() {
        paused = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cameraManager == null || !cameraManager.isOpen()) {
            return;
        }
        canvas.drawLine(0, lineY, getWidth(), lineY, paint);
        if (!paused) {
            // Math.max avoids a modulo by zero before layout. For example, with height 100, y 96
            // becomes 104 % 100 = 4.
            lineY = (lineY + 8) % Math.max(1, getHeight());
            postInvalidateDelayed(20);
        }
    }
}
