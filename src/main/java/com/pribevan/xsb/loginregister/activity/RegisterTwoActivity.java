/*
 * Sends the sign-up data from this second step and, on success, stores the returned account and
 * session so the user is signed in at once. The phone number arrives as an intent extra, and the
 * password and captcha come from inherited fields. Replies reach the annotated methods by request
 * code 3.
 */
package com.pribevan.xsb.loginregister.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.core.network.BaseTask;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb.loginregister.api.LoginRegisterApi;
import com.pribevan.xsb.loginregister.request.PhoneRequest;
import com.pribevan.xsb.loginregister.response.LoginResponse;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

/** desc:注册步骤二: the screen of 忘记密码步骤二, whose OK signs up and signs in. */
public class RegisterTwoActivity extends ForgetPwdTwoActivity {

    public static void start(Context context, String phoneNumber) {
        // The extra key must match the one read in onClick.
        context.startActivity(new Intent(context, RegisterTwoActivity.class).putExtra("phoneNumber", phoneNumber));
    }

    @Override
    public void onClick(View view) {
        presenter.getHttpData(BaseTask.create(LoginRegisterApi.class).register(new PhoneRequest(getIntent().getStringExtra("phoneNumber"),
                et_pwd.getText().toString().trim(), et_validate_code.getText().toString().trim())), 3);
    }

    @MvpNetResult(netRequestCode = 3)
    public void onRegisterSuccess(LoginResponse response) {
        // Copies download_link into the account before it is saved, so the stored account carries
        // it.
        response.account.download_link = response.download_link;
        XSBCoreApplication app = XSBCoreApplication.getInstance();
        app.setAccount(response.account);
        app.setSessionId(response.session);
        ToastUtils.showSuccess(this, "注册成功");
        // Reads the account saved just above, so it must follow setAccount.
        app.bindPushCliendId();
        setResult(RESULT_OK);
        finish();
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("com.pribevan.xsb.login.success"));
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 3)
    public void onRegisterFail(String msg, int code) {
        ToastUtils.show(this, msg);
    }
}
