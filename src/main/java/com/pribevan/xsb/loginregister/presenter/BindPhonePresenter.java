/*
 * Shows a progress dialog, then either requests a captcha for the number or binds the number with
 * the received code. The two requests are tagged 1 and 2 so their outcomes can be told apart. The
 * password field of PhoneRequest stays null in both.
 */
package com.pribevan.xsb.loginregister.presenter;

import com.core.network.BaseTask;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb.loginregister.activity.BindPhoneActivity;
import com.pribevan.xsb.loginregister.api.LoginRegisterApi;
import com.pribevan.xsb.loginregister.request.PhoneRequest;

public class BindPhonePresenter extends IBasePresenter<BindPhoneActivity> {

    public void getCaptcha(String phone) {
        showProgressDialog("正在发送...");
        getHttpData(BaseTask.create(LoginRegisterApi.class).sendCaptcha(new PhoneRequest(phone, null, null)), 1);
    }

    public void bindPhone(String phone, String code) {
        showProgressDialog("正在绑定...");
        getHttpData(BaseTask.create(LoginRegisterApi.class).bindPhone(new PhoneRequest(phone, null, code)), 2);
    }
}
