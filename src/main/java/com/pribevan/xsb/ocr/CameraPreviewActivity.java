/*
 * Runs a live camera preview with a scan overlay, sends captured frames for text recognition and
 * shows the server's answer in a full-screen dialog. onResume builds a new CameraManager and gives
 * it to FlowLineView. It then opens the camera at once if a surface exists, or later from
 * surfaceCreated; initCamera creates the PreviewHandler once the camera is open. rotateMyBitmap
 * turns a frame into a rotated, compressed Base64 JPEG for CameraPresenter, and the result of
 * request code 1 returns to getOcrResultSuccess or getOcrResultFail. Failed, negative or continued
 * results schedule another scan through the handler, while onPause stops the handler and closes
 * the camera.
 */
package com.pribevan.xsb.ocr;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.utils.LogUtils;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb.ocr.camera.CameraManager;
import com.pribevan.xsb.ocr.camera.CameraViewCallback;
import com.pribevan.xsb.ocr.camera.FlowLineView;
import com.pribevan.xsb.ocr.camera.PreviewHandler;
import com.pribevan.xsb.ocr.mvp.CameraPresenter;
import com.pribevan.xsb.ocr.mvp.OcrResponse;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class CameraPreviewActivity extends BaseActivity<CameraPresenter> {
    /**
     * 相机预览
     */
    @BindView(R.id.preview_view)
    SurfaceView mSurfaceView;
    /**
     * 取消按钮
     */
    @BindView(R.id.cameraclose_btn)
    Button mButton;
    /**
     * Scan overlay; onResume assigns it as viewCallback and hands it each new CameraManager.
     */
    @BindView(R.id.scan_view)
    FlowLineView mFlowLineView;
    /**
     * TAG
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * 拍照识别的接口地址
     */
    private String api_url = "https://test-html5.ocr.example/app/?m=api&subm=zscollect&action=clienttake&pid=YOUR_PID_PLACEHOLDER";
    /**
     * 拍照识别的接口参数
     */
    private String api_params = "androidtest";
    /**
     * 相机管理器
     */
    public CameraManager cameraManager;
    /**
     * Created in initCamera only after openCamera succeeds, and cleared in onPause; while null,
     * scanAgainLater schedules nothing.
     */
    private PreviewHandler handler;
    /**
     * 自定义相机View的接口，用于实现View的绘制
     */
    private CameraViewCallback viewCallback;
    /**
     * True from surfaceCreated until surfaceDestroyed; onResume uses it to choose between opening
     * the camera now and waiting for the callback.
     */
    private boolean hasSurface;
    /**
     * Set by the first onPause and never cleared, so every later onResume calls
     * mFlowLineView.Pause() after handing the overlay the new manager.
     */
    private boolean isPause = false;

    /**
     * Non-null while a result dialog exists; the dialog's button click clears it so the next
     * success builds a fresh dialog.
     */
    private AlertDialog dialogProtocol;
    /**
     * 计数
     */
    private int count;

    @Override
    public void initView(CameraPresenter presenter) {
        // Extras override the defaults only for keys that are present; a key stored with a null
        // value sets the field to null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("api_url")) {
                api_url = bundle.getString("api_url");
            }
            if (bundle.containsKey("api_params")) {
                api_params = bundle.getString("api_params");
            }
        }
    }

    /**
     * surface生命周期的回调
     */
    private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // A null holder is only logged; it still reaches initCamera, which throws
            // IllegalStateException.
            if (holder == null) {
                Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
            }
            // The flag keeps repeated surfaceCreated calls from opening the camera more than once
            // per surface.
            if (!hasSurface) {
                hasSurface = true;
                initCamera(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Only the flag is reset here; closing the camera is done in onPause.
            hasSurface = false;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // A new camera manager is built on every resume, and handler is reset so initCamera
        // creates a new PreviewHandler bound to this instance.
        cameraManager = new CameraManager(getApplication());
        //自定义相机View的接口，用于实现View的绘制
        viewCallback = mFlowLineView;
        if (viewCallback != null)
            viewCallback.setCameraManager(cameraManager);
        handler = null;
        mFlowLineView.setCameraManager(cameraManager);

        if (isPause) mFlowLineView.Pause();
        if (mSurfaceView == null) {
            throw new RuntimeException("SurfaceView can not be null");
        }
        SurfaceHolder surfaceHolder = mSurfaceView.getHolder();

        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);

        // A surface kept across the pause lets the camera open directly; otherwise surfaceCreated
        // opens it when the surface arrives.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(mSurfaceCallback);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.stop();
            handler = null;
        }
        // Runs even when the camera was never opened, so cameraManager.closeCamera() must accept
        // that state.
        cameraManager.closeCamera();
        // The callback is removed only while no surface exists; when the surface survives, it
        // stays registered and onResume opens the camera directly.
        if (!hasSurface) {
            if (mSurfaceView == null) {
                throw new RuntimeException("SurfaceView can not be null");
            }
            SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
            surfaceHolder.removeCallback(mSurfaceCallback);
        }
        mFlowLineView.Pause();
        isPause = true;
    }

    /**
     * OCR识别后返回结果
     *
     * @param response
     */
    @MvpNetResult(netRequestCode = 1)
    protected void getOcrResultSuccess(OcrResponse response) {
        // Request code 1 matches the code CameraPresenter.getOcrResult passes to getHttpData,
        // pairing this method and getOcrResultFail with that request.
        showOcrDialog(response);
        LogUtils.d("------getOcrResultSuccess--------->" + response.middle_content);
    }

    /**
     * OCR识别失败
     */
    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    protected void getOcrResultFail(String msg, int code) {
        scanAgainLater();
        LogUtils.d("--------getOcrResultFail------->" + msg);
    }

    /**
     * Every outcome that keeps the screen open posts message 1006 to the handler after 3000 ms;
     * with no handler (paused, or the camera failed) the next onResume starts scanning.
     */
    private void scanAgainLater() {
        if (handler != null) handler.sendEmptyMessageDelayed(1006, 3000);
    }

    /**
     * 初始化相机（打开相机，添加回调函数）
     *
     * @param surfaceHolder
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // A true result from cameraManager.isOpen() makes this return without touching the
        // surface or the handler.
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            // openCamera runs before the handler is built, so an IOException or RuntimeException
            // leaves handler null and no rescan is scheduled until the next resume.
            cameraManager.openCamera(surfaceHolder);//打开相机和预览
            if (handler == null) {
                handler = new PreviewHandler(this, cameraManager);
            }

        } catch (IOException ioe) {
            Log.w(TAG, ioe);
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
        }
    }

    /**
     * 绘制相机view
     */
    public void drawViewfinder() {
        // Redraws the overlay; does nothing when no callback is set.
        if (viewCallback != null)
            viewCallback.drawViewfinder();
    }

    /**
     * 显示识别结果弹窗
     *
     * @param response
     */
    private void showOcrDialog(final OcrResponse response) {
        // A negative result shows no dialog and only schedules another scan.
        if (!response.result) {
            scanAgainLater();
            return;
        }
        // A result that arrives while a dialog is already shown is dropped and schedules no
        // further scan.
        if (dialogProtocol == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.ocr_dialog, null);
            builder.setView(view);
            dialogProtocol = builder.create();
            dialogProtocol.setCanceledOnTouchOutside(false);
            dialogProtocol.setCancelable(false);
            // The dialog is shown before the findViewById calls because its content view is only
            // in place after show().
            dialogProtocol.show();
            ImageView img = dialogProtocol.findViewById(R.id.ocr_img);
            Button btn = dialogProtocol.findViewById(R.id.ocr_btn);
            RoundTextView rtv = dialogProtocol.findViewById(R.id.ocr_tip);
            rtv.setText(response.middle_content);
            // The image view changes visibility only for a non-empty URL; Glide shows the
            // placeholder drawable until the image loads.
            if (!TextUtils.isEmpty(response.middle_image)) {
                img.setVisibility(View.VISIBLE);
                Glide.with(CameraPreviewActivity.this).load(response.middle_image).placeholder(getResources().getDrawable(R.mipmap.dialog_ocr_cyf)).into(img);
            }
            // A label matching none of the three cases keeps the button background from the
            // layout.
            switch (response.button_content) {
                case "明天再来":
                    btn.setBackground(getResources().getDrawable(R.mipmap.dialog_ocr_finished_btn));
                    break;
                case "收下":
                    btn.setBackground(getResources().getDrawable(R.mipmap.dialog_ocr_received_btn));
                    break;
                case "继续扫描":
                    btn.setBackground(getResources().getDrawable(R.mipmap.dialog_ocr_goon_btn));
                    break;

            }

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //判断点击事件
                    if (!TextUtils.isEmpty(response.button_action)) {
                        // count rises once per "continue" click, so after five such clicks (count
                        // 5) the next click with any non-empty action closes the screen; an empty
                        // action always rescans.
                        if (response.button_action.equals("close") || count == 5)
                            onBackPressed();
                        else if (response.button_action.equals("continue")) {
                            count++;
                            scanAgainLater();
                        }
                    } else {
                        scanAgainLater();
                    }
                    // Runs after the action is chosen; clearing the field lets a later success
                    // build a new dialog.
                    dialogProtocol.dismiss();
                    dialogProtocol = null;
                }
            });

            Window window = dialogProtocol.getWindow();
            window.setWindowAnimations(R.style.dialog_style);

            // ColorDrawable(0) is fully transparent, so only the inflated layout shows, stretched
            // to the full window.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }

    /**
     * 把bitmap旋转90度，压缩后提交识别
     *
     * @param bitmap
     */
    public void rotateMyBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // A 90-degree turn swaps the sides, for example 640x480 becomes 480x640; the final true
        // argument filters the scaled pixels.
        matrix.postRotate(90);
        //参数为变换参数的bitmap范围大小
        Bitmap nbmp2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        // JPEG quality 40 on the 0–100 scale keeps the upload small at the cost of detail.
        nbmp2.compress(Bitmap.CompressFormat.JPEG, 40, bao);
        byte[] ba = bao.toByteArray();
        // Base64.DEFAULT inserts line breaks into the output, and the string is passed to the
        // presenter as is.
        String ba1 = Base64.encodeToString(ba, Base64.DEFAULT);
        presenter.getOcrResult(ba1, api_url, api_params);
    }

    @OnClick({R.id.cameraclose_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.cameraclose_btn) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Every exit through onBackPressed, including the close button and the dialog's close
        // action, reports RESULT_OK to the caller.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
