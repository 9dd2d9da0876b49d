package com.pribevan.xsb.loginregister.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.R2;
import com.pribevan.xsb.loginregister.presenter.RegisterTwoPresenter;
import com.pribevan.xsb.loginregister.response.LoginResponse;
import com.pribevan.xsb.loginregister.utils.KeyboardUtils;
import com.pribevan.xsb.loginregister.widget.CountDownButton;
import com.pribevan.xsb.loginregister.widget.EasyEditText;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;

/**
 * desc:注册步骤二
 */
public class RegisterTwoActivity extends BaseActivity<RegisterTwoPresenter> {
    @BindView(R2.id.btn_get_captcha)
    CountDownButton mCodeCountDownButton;
    @BindView(R2.id.et_validate_code)
    EasyEditText et_validate_code;
    @BindView(R2.id.et_pwd)
    EasyEditText et_pwd;

    private String mPhoneNumber;

    public static void start(Context context, String phoneNumber) {
        Intent starter = new Intent(context, RegisterTwoActivity.class);
        starter.putExtra("phoneNumber", phoneNumber);
        context.startActivity(starter);
    }

    @Override
    public void initView(RegisterTwoPresenter presenter) {
        mPhoneNumber = getIntent().getStringExtra("phoneNumber");
    }

    @OnClick({R2.id.btn_get_captcha, R2.id.btn_register})
    void onClick(View view) {
        if (view.getId() == R.id.btn_get_captcha) {
            presenter.getCaptcha(mPhoneNumber);
        } else if (view.getId() == R.id.btn_register) {
            presenter.register(mPhoneNumber, et_pwd.getText().toString().trim(), et_validate_code.getText().toString().trim());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        KeyboardUtils.hideKeyboardOnTouch(getCurrentFocus(), ev, this);
        return super.dispatchTouchEvent(ev);
    }

    /********************* MVP Net Result *****************/
    @MvpNetResult(netRequestCode = 1)
    public void onGetCaptchaSuccess(BaseResponse response) {
        disMissProgress();
        mCodeCountDownButton.startCountDown();
        et_validate_code.requestFocus();
        KeyboardUtils.showKeyboard(this, et_validate_code);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void onGetCaptchaFail(String msg, int code) {
        disMissProgress();
        ToastUtils.show(this, msg);
    }

    @MvpNetResult(netRequestCode = 2)
    public void onRegisterSuccess(LoginResponse response) {
        // Signed in as after a login: the account and session are kept.
        response.account.download_link = response.download_link;
        XSBCoreApplication.getInstance().setAccount(response.account);
        XSBCoreApplication.getInstance().setSessionId(response.session);
        disMissProgress();
        ToastUtils.showSuccess(this, "注册成功");
        XSBCoreApplication.getInstance().bindPushCliendId();
        setResult(RESULT_OK);
        finish();
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("com.pribevan.xsb.login.success"));
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    public void onRegisterFail(String msg, int code) {
        disMissProgress();
        ToastUtils.show(this, msg);
    }
}
