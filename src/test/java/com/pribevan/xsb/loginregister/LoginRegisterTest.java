/*
 * Drives the login, registration, password-reset and phone-binding screens under Robolectric
 * against the test server in server, typing into fields and clicking buttons the way a user would.
 * Small helpers build on each other: type and click act on one view, withCaptcha asks for a code
 * and reads it back from the server's captcha map, and twoSteps chains a refused number, an
 * accepted one and the second screen. Each flow test then checks what the app left behind: the
 * activity result, toasts, the account in core and the records on the server. The last three tests
 * check how the presenter routes a failure to its annotated handler and when the captcha and
 * submit buttons turn on.
 */
package com.pribevan.xsb.loginregister;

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

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class LoginRegisterTest extends TestSupport {
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * idle() runs first so that work posted by earlier steps, such as text watchers reacting to
     * typed text, has taken effect before the click.
     */
    static void click(Activity a, int id) {
        idle();
        a.findViewById(id).performClick();
    }

    /**
     * Waits until the get-captcha button is disabled, which the test takes as the sign that the
     * request went out. Only then does it type the code the server stored for that phone. The flow
     * is done only once the activity finishes.
     */
    void withCaptcha(Activity a, String phone, int button) {
        click(a, R.id.btn_get_captcha);
        await(() -> !a.findViewById(R.id.btn_get_captcha).isEnabled());
        // The send-captcha route fills server.captchas with a six-digit code for each phone.
        type(a, R.id.et_validate_code, server.captchas.get(phone));
        click(a, button);
        await(a::isFinishing);
    }

    /** Step one refuses the first number, step two sends for the second with a captcha. */
    void twoSteps(Activity one, int next, String refused, String message, Class<? extends Activity> two, String phone, String pwd) {
        type(one, R.id.et_name, refused);
        click(one, next);
        // The refused number must show its toast before the same field is reused for the accepted
        // number.
        awaitToast(message);
        type(one, R.id.et_name, phone);
        click(one, next);
        // The second screen is opened from the intent the first one started, so whatever extras
        // the first screen passes reach it as they would in the app.
        Activity a = open(two, started(one));
        type(a, R.id.et_pwd, pwd);
        withCaptcha(a, phone, R.id.btn_ok);
    }

    LoginActivity launch() {
        // Uses the package's launch intent rather than a bare one, so the screen starts as it
        // would from the launcher.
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
        // A one-element array lets the anonymous receiver change a count that the test reads
        // afterwards, which a local int could not allow.
        int[] broadcasts = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts[0]++;
            }
        }, new IntentFilter("com.pribevan.xsb.login.success"));
        // A wrong password for a registered number gives the failure toast and no broadcast.
        logIn("13800138000", "000000");
        awaitToast("密码错误");
        LoginActivity a = logIn("13900139000", "654321");
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("登录成功", toast());
        // The session id now held by core maps to account id 2 in the server's session table.
        assertEquals("2", server.sessions.get(core.getSessionId()));
        // Exactly one success broadcast is expected, so the failed first attempt must not have
        // sent one.
        assertEquals(1, broadcasts[0]);
        assertFalse(ShadowLog.getLogsForTag("Statistics").isEmpty());
        // After login the activity started another intent, and resolving it through the package
        // manager must land on BindPhoneActivity.
        assertEquals(BindPhoneActivity.class.getName(), app.getPackageManager().resolveActivity(started(a), 0).activityInfo.name);
    }

    @Test
    public void thirdPartyLogIn() {
        // Installs a fake package so that the login screen offers that platform. The other
        // platform's icon, iv_qq, is expected to be gone.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        LoginActivity a = launch();
        assertEquals(View.GONE, a.findViewById(R.id.iv_qq).getVisibility());
        click(a, R.id.iv_wechat);
        await(a::isFinishing);
        // The nick name is the platform's display name plus a suffix, as reported by the sign-in
        // module in this build and kept on the new account.
        assertEquals("微信用户", core.getAccount().nick_name);
    }

    @Test
    public void register() {
        RegisterOneActivity one = open(RegisterOneActivity.class, null);
        assertEquals("注册即表示同意小时报的", text(one.findViewById(R.id.tv_user_protocol_1)));
        click(one, R.id.tv_user_protocol_2);
        // Opens the protocol screen from the intent that the tap on the second protocol text
        // started.
        open(UserProtocolActivity.class, started(one));
        // 13800138000 is already registered, so step one refuses it; 13700137000 is free.
        twoSteps(one, R.id.btn_register, "13800138000", "该手机号已注册", RegisterTwoActivity.class, "13700137000", "abc123");
        assertEquals("13700137000", core.getAccount().mobile);
        // The password is stored exactly as typed.
        assertEquals("abc123", server.find("accounts", "phone", "13700137000").getString("password"));
    }

    @Test
    public void forgottenPassword() {
        // The reset flow mirrors registration: an unknown number is refused, and the registered
        // number of account 1 goes on.
        twoSteps(open(ForgetPwdOneActivity.class, null), R.id.btn_next, "13700137000", "该手机号未注册", ForgetPwdTwoActivity.class, "13800138000", "newpwd");
        assertEquals("密码重置成功", toast());
        assertEquals("newpwd", server.find("accounts", "id", "1").getString("password"));
    }

    @Test
    public void bindPhone() {
        // Signs in as account 2 first, because binding applies to the signed-in account on the
        // server.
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

    /**
     * Records which failure handler ran. The presenter picks a method by its MvpNetResult request
     * code, so fail1 must stay silent for a request sent with code 2.
     */
    static class Handlers {
        String calls = "";

        @MvpNetResult(netRequestCode = 1, isSuccess = false)
        void fail1(String msg, int code) {
            calls += "fail1;";
        }

        @MvpNetResult(netRequestCode = 2, isSuccess = false)
        void fail2(String msg, int code) {
            calls += msg + code + ";";
        }
    }

    @Test
    public void failureHandlerOfItsRequestCodeGetsMessageAndCode() {
        Handlers handlers = new Handlers();
        IBasePresenter<Handlers> presenter = new IBasePresenter<>();
        presenter.attachView(handlers);
        // Logging in with an unregistered number makes the server fail with 1001. Request code 2
        // selects fail2, which records the message followed by the code.
        presenter.getHttpData(BaseTask.create(LoginRegisterApi.class).login(new PhoneRequest("13700137000", "1", null)), 2);
        await(() -> !handlers.calls.isEmpty());
        assertEquals("该手机号未注册1001;", handlers.calls);
    }

    @Test
    public void captchaNeedsThirteenCharacters() {
        BindPhoneActivity a = bindPhoneScreen();
        TextView phone = a.findViewById(R.id.et_phone);
        // Ten digits are shown grouped 3-4-3 as twelve characters, and the button stays off. The
        // eleventh digit brings the text to thirteen characters ("138 0013 8000"), which turns the
        // button on.
        phone.setText("1380013800");
        assertEquals("138 0013 800", text(phone));
        assertFalse(a.findViewById(R.id.btn_get_captcha).isEnabled());
        phone.append("0");
        assertTrue(a.findViewById(R.id.btn_get_captcha).isEnabled());
    }

    @Test
    public void stepTwoSixCharactersAndBothFields() {
        ForgetPwdTwoActivity a = open(ForgetPwdTwoActivity.class, new Intent().putExtra("phoneNumber", "13800138000"));
        View captcha = a.findViewById(R.id.btn_get_captcha), ok = a.findViewById(R.id.btn_ok);
        // A five-character password keeps the captcha button off and six turns it on. The OK
        // button also needs a captcha code, and one character is enough.
        type(a, R.id.et_pwd, "12345");
        assertFalse(captcha.isEnabled());
        type(a, R.id.et_pwd, "123456");
        assertTrue(captcha.isEnabled());
        assertFalse(ok.isEnabled());
        type(a, R.id.et_validate_code, "1");
        assertTrue(ok.isEnabled());
    }
}
