/*
 * Runs the OCR camera preview under Robolectric. setUp builds the activity, fires the surface
 * callbacks so that a camera is opened, and reads the preview size from which every fake frame is
 * sized. A frame goes through the preview callback and the presenter to the test server, and a
 * positive answer shows a dialog. The tests follow that dialog's button, message 1006 on the
 * activity's handler, and what happens on failures and while paused.
 */
package com.pribevan.xsb.ocr;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.hardware.Camera;
import android.os.Handler;
import android.view.*;

import com.pribevan.TestSupport;
import com.pribevan.xsb.ocr.camera.CameraManager;
import com.pribevan.xsb.ocr.mvp.*;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

public class CameraPreviewActivityTest extends TestSupport {
    ActivityController<CameraPreviewActivity> controller;
    CameraPreviewActivity activity;
    Camera.Size size;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(CameraPreviewActivity.class).setup();
        activity = controller.get();
        SurfaceView surface = activity.findViewById(R.id.preview_view);
        // Calls each callback registered on the fake holder, in place of the system creating the
        // surface, so that the activity can start the camera.
        shadowOf(surface).getFakeSurfaceHolder().getCallbacks().forEach(callback -> callback.surfaceCreated(surface.getHolder()));
        size = activity.cameraManager.getCamera().getParameters().getPreviewSize();
    }

    void frame() {
        // Passes width*height*3/2 bytes, the size of one YUV 4:2:0 frame at 12 bits per pixel; for
        // example, 640x480 gives 460800 bytes.
        shadowOf(activity.cameraManager.getCamera()).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
    }

    Dialog scan() {
        frame();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    Handler handler() {
        // handler is private, so it is read by reflection. The tests treat a queued message 1006
        // on it as the pending next scan.
        return ReflectionHelpers.getField(activity, "handler");
    }

    @Test
    public void scanShowsTheAnswerThenContinueAndClose() {
        Dialog dialog = scan();
        assertEquals("识别到 " + size.height + "x" + size.width + " 的图片", text(dialog.findViewById(R.id.ocr_tip)));
        dialog.findViewById(R.id.ocr_btn).performClick();
        assertFalse(dialog.isShowing());
        // Continuing closes the dialog and queues 1006. Idling 3000 ms lets that message run, so
        // the next frame is scanned.
        assertTrue(handler().hasMessages(1006));
        idleFor(3000);

        // The same button that continued the first scan now finishes the activity with RESULT_OK.
        scan().findViewById(R.id.ocr_btn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void noDialogOnFalseOrFailureAndOneDialogAtATime() {
        Dialog dialog = scan();
        // While a dialog is showing, another positive answer opens no second dialog and queues no
        // 1006.
        OcrResponse second = new OcrResponse();
        second.result = true;
        activity.getOcrResultSuccess(second);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(handler().hasMessages(1006));
        dialog.findViewById(R.id.ocr_btn).performClick();
        // Clears the queued scan and the dialog record so that the checks below start from
        // nothing.
        handler().removeMessages(1006);
        ShadowDialog.reset();

        // Sends a fixed string straight through the presenter. Its answer, and later the network
        // failure after server.stop(), are each expected to queue 1006 without showing a dialog.
        ReflectionHelpers.<CameraPresenter>getField(activity, "presenter").getOcrResult("bm90IGEgcGljdHVyZQ==", "", "");
        await(() -> handler().hasMessages(1006));
        handler().removeMessages(1006);
        server.stop();
        frame();
        await(() -> handler().hasMessages(1006));
        assertNull(ShadowDialog.getLatestDialog());

        // A manager that never opened a camera can still be closed, and it reports itself as not
        // open.
        CameraManager idle = new CameraManager(activity);
        idle.closeCamera();
        assertFalse(idle.isOpen());
    }

    @Test
    public void answersWhilePausedLeaveTheNextScanToTheResume() {
        // While paused, answers are only logged, whether success or failure. After resume the
        // activity must still have a handler to drive the next scan.
        controller.pause();
        CameraPresenter presenter = ReflectionHelpers.getField(activity, "presenter");
        presenter.getOcrResult("bm90IGEgcGljdHVyZQ==", "", "");
        await(() -> logged("------getOcrResultSuccess"));
        server.stop();
        presenter.getOcrResult("bm90IGEgcGljdHVyZQ==", "", "");
        await(() -> logged("--------getOcrResultFail"));
        controller.resume();
        assertNotNull(handler());
    }

    static boolean logged(String start) {
        return ShadowLog.getLogsForTag("xsb").stream().anyMatch(log -> log.msg.startsWith(start));
    }
}
