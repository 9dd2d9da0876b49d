/*
 * Checks a phone number with request code 0. Because MvpNetResult defaults to code 0 and success,
 * the two handlers match that reply without naming it. Success passes the transaction_key to the
 * view's next page, and failure toasts the server message. Subclasses reuse both handlers by
 * keeping code 0.
 */
package com.pribevan.xsb.loginregister.presenter;

import android.content.Context;

import com.core.network.BaseTask;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb.loginregister.api.LoginRegisterApi;
import com.pribevan.xsb.loginregister.request.PhoneRequest;
import com.pribevan.xsb.loginregister.response.CheckPhoneResponse;
import com.pribevan.xsb.loginregister.view.RegisterOneView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;

public class RegisterOnePresenter extends IBasePresenter<RegisterOneView> {

    public void checkPhoneNumber(String phone) {
        getHttpData(BaseTask.create(LoginRegisterApi.class).checkRegisterPhone(new PhoneRequest(phone, null, null)), 0);
    }

    @MvpNetResult
    void onCheckSuccess(CheckPhoneResponse response) {
        view.showNextPage(response.transaction_key);
    }

    @MvpNetResult(isSuccess = false)
    void onCheckFail(String msg, int code) {
        ToastUtils.show((Context) view, msg);
    }
}
