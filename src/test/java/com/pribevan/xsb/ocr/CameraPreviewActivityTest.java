package com.pribevan.xsb.ocr;

import static com.pribevan.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.pribevan.stub.StubServer;
import com.pribevan.xsb.ocr.camera.f;
import com.pribevan.xsb.ocr.mvp.CameraPresenter;
import com.pribevan.xsb.ocr.mvp.OcrResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CameraPreviewActivityTest {
    private StubServer server;
    private CameraPreviewActivity activity;
    private Camera.Size size;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        activity = Robolectric.buildActivity(CameraPreviewActivity.class).setup().get();
        SurfaceView surface = activity.findViewById(R.id.preview_view);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        size = activity.cameraManager.c().getParameters().getPreviewSize();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void frame() {
        shadowOf(activity.cameraManager.c()).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
    }

    private Dialog scan() throws Exception {
        frame();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private Handler handler() {
        return ReflectionHelpers.getField(activity, "handler");
    }

    @Test
    public void scanShowsTheAnswerThenContinueAndClose() throws Exception {
        Dialog dialog = scan();
        assertEquals("识别到 " + size.height + "x" + size.width + " 的图片", ((TextView) dialog.findViewById(R.id.ocr_tip)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ocr_img).getVisibility());
        dialog.findViewById(R.id.ocr_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(handler().hasMessages(1006));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        scan().findViewById(R.id.ocr_btn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void noDialogOnFalseOrFailureAndOneDialogAtATime() throws Exception {
        Dialog dialog = scan();
        OcrResponse second = new OcrResponse();
        second.result = true;
        activity.getOcrResultSuccess(second);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(handler().hasMessages(1006));
        dialog.findViewById(R.id.ocr_btn).performClick();
        handler().removeMessages(1006);
        ShadowDialog.reset();

        ReflectionHelpers.<CameraPresenter>getField(activity, "presenter").getOrcResult("bm90IGEgcGljdHVyZQ==", "", "");
        await(() -> handler().hasMessages(1006));
        handler().removeMessages(1006);
        server.stop();
        frame();
        await(() -> handler().hasMessages(1006));
        assertNull(ShadowDialog.getLatestDialog());

        f idle = new f(activity);
        idle.b();
        assertFalse(idle.a());
    }
}
