/*
 * Swaps in the reset-phone check but keeps request code 0, so the inherited onCheckSuccess and
 * onCheckFail still handle the reply.
 */
package com.pribevan.xsb.loginregister.presenter;

import com.core.network.BaseTask;
import com.pribevan.xsb.loginregister.api.LoginRegisterApi;
import com.pribevan.xsb.loginregister.request.PhoneRequest;

/** As RegisterOnePresenter, but the number must be registered. */
public class ForgetPwdOnePresenter extends RegisterOnePresenter {

    @Override
    public void checkPhoneNumber(String phone) {
        getHttpData(BaseTask.create(LoginRegisterApi.class).checkResetPhone(new PhoneRequest(phone, null, null)), 0);
    }
}
