package com.pribevan.xsb.loginregister;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.core.network.BaseTask;
import com.pribevan.TestSupport;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb.loginregister.activity.*;
import com.pribevan.xsb.loginregister.api.LoginRegisterApi;
import com.pribevan.xsb.loginregister.request.PhoneRequest;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class LoginRegisterTest extends TestSupport {
    final Application app = RuntimeEnvironment.getApplication();
    final XSBCoreApplication core = XSBCoreApplication.getInstance();

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        idle();
        a.findViewById(id).performClick();
    }

    /** Asks for a captcha, waits for the count-down, enters the server's code, presses the button and waits for the close. */
    void withCaptcha(Activity a, String phone, int button) {
        click(a, R.id.btn_get_captcha);
        await(() -> !a.findViewById(R.id.btn_get_captcha).isEnabled());
        type(a, R.id.et_validate_code, server.captchas.get(phone));
        click(a, button);
        await(a::isFinishing);
    }

    LoginActivity launch() {
        return open(LoginActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    LoginActivity logIn(String phone, String pwd) {
        LoginActivity a = launch();
        type(a, R.id.et_name, phone);
        type(a, R.id.et_pwd, pwd);
        click(a, R.id.btn_login);
        return a;
    }

    BindPhoneActivity bindPhoneScreen() {
        return open(BindPhoneActivity.class, new Intent(app.getString(R.string.loginregister_bind_phone_path)));
    }

    @Test
    public void logIn() {
        int[] broadcasts = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts[0]++;
            }
        }, new IntentFilter("com.pribevan.xsb.login.success"));
        logIn("13800138000", "000000");
        awaitToast("密码错误");
        LoginActivity a = logIn("13900139000", "654321");
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("登录成功", toast());
        assertEquals("2", server.sessions.get(core.getSessionId()));
        assertEquals(1, broadcasts[0]);
        assertFalse(ShadowLog.getLogsForTag("Statistics").isEmpty());
        assertEquals(BindPhoneActivity.class.getName(), app.getPackageManager().resolveActivity(started(a), 0).activityInfo.name);
    }

    @Test
    public void thirdPartyLogIn() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        LoginActivity a = launch();
        assertEquals(View.GONE, a.findViewById(R.id.iv_qq).getVisibility());
        click(a, R.id.iv_wechat);
        await(a::isFinishing);
        assertEquals("微信用户", core.getAccount().nick_name);
        assertEquals("3", server.sessions.get(core.getSessionId()));
    }

    @Test
    public void register() {
        RegisterOneActivity one = open(RegisterOneActivity.class, null);
        assertEquals("注册即表示同意小时报的", text(one.findViewById(R.id.tv_user_protocol_1)));
        click(one, R.id.tv_user_protocol_2);
        open(UserProtocolActivity.class, started(one));
        type(one, R.id.et_name, "13800138000");
        click(one, R.id.btn_register);
        awaitToast("该手机号已注册");
        type(one, R.id.et_name, "13700137000");
        click(one, R.id.btn_register);
        RegisterTwoActivity two = open(RegisterTwoActivity.class, started(one));
        type(two, R.id.et_pwd, "abc123");
        withCaptcha(two, "13700137000", R.id.btn_ok);
        assertEquals("13700137000", core.getAccount().mobile);
        assertEquals("abc123", server.find("accounts", "phone", "13700137000").getString("password"));
    }

    @Test
    public void forgottenPassword() {
        ForgetPwdOneActivity one = open(ForgetPwdOneActivity.class, null);
        type(one, R.id.et_name, "13700137000");
        click(one, R.id.btn_next);
        awaitToast("该手机号未注册");
        type(one, R.id.et_name, "13800138000");
        click(one, R.id.btn_next);
        ForgetPwdTwoActivity two = open(ForgetPwdTwoActivity.class, started(one));
        type(two, R.id.et_pwd, "newpwd");
        withCaptcha(two, "13800138000", R.id.btn_ok);
        assertEquals("密码重置成功", toast());
        assertEquals("newpwd", server.find("accounts", "id", "1").getString("password"));
    }

    @Test
    public void bindPhone() {
        signIn("2");
        BindPhoneActivity a = bindPhoneScreen();
        type(a, R.id.et_phone, "13700137000");
        withCaptcha(a, "13700137000", R.id.btn_bind);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("13700137000", core.getAccount().mobile);
        assertEquals("13700137000", server.find("accounts", "id", "2").getString("mobile"));
    }

    @Test
    public void start() {
        TextView login = launch().findViewById(R.id.btn_login);
        assertTrue(login.isShown());
        System.out.println("Launcher screen: " + login.getContext().getClass().getSimpleName() + ", " + login.getText());
    }

    static class Handlers {
        String calls = "";

        @MvpNetResult(netRequestCode = 1, isSuccess = false)
        void fail1(String msg, int code) {
            calls += "fail1 " + msg + code + ";";
        }

        @MvpNetResult(netRequestCode = 2, isSuccess = false)
        void fail2(String msg, int code) {
            calls += "fail2 " + msg + code + ";";
        }
    }

    @Test
    public void failureHandlerOfItsRequestCodeGetsMessageAndCode() {
        Handlers handlers = new Handlers();
        IBasePresenter<Handlers> presenter = new IBasePresenter<>();
        presenter.attachView(handlers);
        LoginRegisterApi api = BaseTask.create(LoginRegisterApi.class);
        presenter.getHttpData(api.login(new PhoneRequest("13700137000", "1", null)), 2);
        await(() -> !handlers.calls.isEmpty());
        presenter.getHttpData(api.login(new PhoneRequest("13800138000", "000000", null)), 1);
        await(() -> handlers.calls.contains("fail1"));
        assertEquals("fail2 该手机号未注册1001;fail1 密码错误1002;", handlers.calls);
    }

    @Test
    public void captchaNeedsThirteenCharacters() {
        BindPhoneActivity a = bindPhoneScreen();
        TextView phone = a.findViewById(R.id.et_phone);
        phone.setText("1380013800");
        assertEquals("138 0013 800", text(phone));
        assertFalse(a.findViewById(R.id.btn_get_captcha).isEnabled());
        phone.append("0");
        assertTrue(a.findViewById(R.id.btn_get_captcha).isEnabled());
    }

    @Test
    public void stepTwoSixCharactersAndBothFields() {
        ForgetPwdTwoActivity a = open(ForgetPwdTwoActivity.class, new Intent().putExtra("phoneNumber", "13800138000"));
        View captcha = a.findViewById(R.id.btn_get_captcha);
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
    }
}
