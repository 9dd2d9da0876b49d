/*
 * Drives the reset step: it requests a captcha (code 1) or a password reset (code 2). The
 * annotated methods react to each outcome, matched by code and by isSuccess.
 */
package com.pribevan.xsb.loginregister.presenter;

import android.app.Activity;

import com.core.network.BaseTask;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb.loginregister.api.LoginRegisterApi;
import com.pribevan.xsb.loginregister.request.PhoneRequest;
import com.pribevan.xsb.loginregister.view.ForgetPwdTwoView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;

public class ForgetPwdTwoPresenter extends IBasePresenter<ForgetPwdTwoView> {

    public void getCaptcha(String phone) {
        getHttpData(BaseTask.create(LoginRegisterApi.class).sendCaptcha(new PhoneRequest(phone, null, null)), 1);
    }

    public void resetPassword(String phone, String pwd, String code) {
        getHttpData(BaseTask.create(LoginRegisterApi.class).resetPassword(new PhoneRequest(phone, pwd, code)), 2);
    }

    @MvpNetResult(netRequestCode = 1)
    void onGetCaptchaSuccess(BaseResponse response) {
        // Starts the countdown and focuses input only once the server confirms the captcha was
        // sent.
        view.showCountDown();
        view.focusAndOpenKeyBoard();
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    void onGetCaptchaFail(String msg, int code) {
        // The view is cast to Activity, so it must be an Activity.
        ToastUtils.show((Activity) view, msg);
    }

    @MvpNetResult(netRequestCode = 2)
    void onResetSuccess(BaseResponse response) {
        // Success ends the screen after the toast; failure leaves it open and shows the server's
        // message.
        ToastUtils.showSuccess((Activity) view, "密码重置成功");
        ((Activity) view).finish();
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    void onResetFail(String msg, int code) {
        ToastUtils.show((Activity) view, msg);
    }
}
