package com.pribevan.xsb.loginregister;

import static com.pribevan.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.core.network.BaseTask;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb.loginregister.activity.ForgetPwdTwoActivity;
import com.pribevan.xsb.loginregister.api.LoginRegisterApi;
import com.pribevan.xsb.loginregister.request.PhoneRequest;
import com.pribevan.xsb.loginregister.response.LoginResponse;
import com.pribevan.xsb.loginregister.widget.PhoneEditText;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LoginRegisterRulesTest extends Screens {
    public static class Handlers {
        final List<String> calls = new ArrayList<>();

        @MvpNetResult(netRequestCode = 1)
        void ok1(LoginResponse response) {
            calls.add("ok1 " + response.account.id);
        }

        @MvpNetResult(netRequestCode = 1, isSuccess = false)
        void fail1(String msg, int code) {
            calls.add("fail1 " + msg + " " + code);
        }

        @MvpNetResult(netRequestCode = 2, isSuccess = false)
        void fail2(String msg, int code) {
            calls.add("fail2 " + msg + " " + code);
        }
    }

    final Handlers handlers = new Handlers();

    void send(int requestCode, String phone, String pwd) throws Exception {
        IBasePresenter<Handlers> presenter = new IBasePresenter<>();
        presenter.attachView(handlers);
        int before = handlers.calls.size();
        presenter.getHttpData(BaseTask.create(LoginRegisterApi.class).login(new PhoneRequest(phone, pwd, null)), requestCode);
        await(() -> handlers.calls.size() > before);
    }

    @Test
    public void failureReachesTheFailureHandlerWithMessageAndCode() throws Exception {
        send(1, "13800138000", "000000");
        assertEquals(Arrays.asList("fail1 密码错误 1002"), handlers.calls);
    }

    @Test
    public void resultReachesOnlyTheHandlerOfItsRequestCode() throws Exception {
        send(2, "13700137000", "x");
        send(1, "13800138000", "123456");
        assertEquals(Arrays.asList("fail2 该手机号未注册 1001", "ok1 1"), handlers.calls);
    }

    @Test
    public void captchaNeedsThirteenCharacters() {
        Activity a = bindPhoneScreen();
        PhoneEditText phone = a.findViewById(R.id.et_phone);
        View captcha = a.findViewById(R.id.btn_get_captcha);
        phone.setText("1380013800");
        assertEquals("138 0013 800", phone.getText().toString());
        assertFalse(captcha.isEnabled());
        phone.append("0");
        assertEquals("138 0013 8000", phone.getText().toString());
        assertEquals("13800138000", phone.getNoSpaceText());
        assertTrue(captcha.isEnabled());
    }

    @Test
    public void stepTwoSixCharactersAndBothFields() throws Exception {
        ForgetPwdTwoActivity a = open(ForgetPwdTwoActivity.class, new Intent().putExtra("phoneNumber", "13800138000"));
        TextView captcha = a.findViewById(R.id.btn_get_captcha);
        View ok = a.findViewById(R.id.btn_ok);
        type(a, R.id.et_pwd, "12345");
        assertFalse(captcha.isEnabled());
        type(a, R.id.et_pwd, "123456");
        assertTrue(captcha.isEnabled());
        assertFalse(ok.isEnabled());
        type(a, R.id.et_validate_code, "1");
        assertTrue(ok.isEnabled());
        type(a, R.id.et_validate_code, "");
        assertFalse(ok.isEnabled());
        click(a, R.id.btn_get_captcha);
        await(() -> !captcha.isEnabled());
        assertEquals("60s", captcha.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", captcha.getText().toString());
        assertTrue(captcha.isEnabled());
    }
}
