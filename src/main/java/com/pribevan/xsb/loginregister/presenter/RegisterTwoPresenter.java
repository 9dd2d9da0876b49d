package com.pribevan.xsb.loginregister.presenter;

import com.core.network.BaseTask;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb.loginregister.activity.RegisterTwoActivity;
import com.pribevan.xsb.loginregister.api.LoginRegisterApi;
import com.pribevan.xsb.loginregister.request.PhoneRequest;

public class RegisterTwoPresenter extends IBasePresenter<RegisterTwoActivity> {

    /**
     * 获取验证码, request code 1.
     */
    public void getCaptcha(String phone) {
        showProgressDialog("正在发送...");
        getHttpData(BaseTask.create(LoginRegisterApi.class).sendCaptcha(new PhoneRequest(phone, null, null)), 1);
    }

    /**
     * 注册, request code 2; the answer signs in as a login does.
     */
    public void register(String phone, String pwd, String code) {
        showProgressDialog("正在注册...");
        getHttpData(BaseTask.create(LoginRegisterApi.class).register(new PhoneRequest(phone, pwd, code)), 2);
    }
}
