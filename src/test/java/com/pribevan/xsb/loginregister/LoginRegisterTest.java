package com.pribevan.xsb.loginregister;

import static com.pribevan.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.pribevan.stub.StubServer;
import com.pribevan.xsb.loginregister.activity.*;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class LoginRegisterTest extends Screens {
    LoginActivity logIn(String phone, String pwd) {
        LoginActivity a = open(LoginActivity.class, launcher());
        type(a, R.id.et_name, phone);
        type(a, R.id.et_pwd, pwd);
        click(a, R.id.btn_login);
        return a;
    }

    @Test
    public void logIn() throws Exception {
        int[] broadcasts = new int[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts[0]++;
            }
        }, new IntentFilter("com.pribevan.xsb.login.success"));
        LoginActivity bad = logIn("13800138000", "000000");
        awaitToast("密码错误");
        assertFalse(bad.isFinishing());
        assertNull(core.getAccount());

        LoginActivity a = logIn("13900139000", "654321");
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        Account account = core.getAccount();
        assertEquals("2", account.id);
        assertEquals(server.data.getString("download_link"), account.download_link);
        assertEquals("2", server.sessions.get(core.getSessionId()));
        assertEquals(1, broadcasts[0]);
        assertFalse(ShadowLog.getLogsForTag("Statistics").isEmpty());
        Intent bind = started(a);
        assertEquals(BindPhoneActivity.class.getName(), app.getPackageManager().resolveActivity(bind, 0).activityInfo.name);
    }

    @Test
    public void thirdPartyLogIn() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        shadowOf(app.getPackageManager()).installPackage(wechat);
        LoginActivity a = open(LoginActivity.class, launcher());
        assertEquals(View.GONE, a.findViewById(R.id.iv_qq).getVisibility());
        click(a, R.id.iv_wechat);
        await(a::isFinishing);
        assertEquals("微信用户", core.getAccount().nick_name);
        assertEquals(core.getAccount().id, server.sessions.get(core.getSessionId()));
        assertEquals(3, server.data.getJSONArray("accounts").size());
    }

    @Test
    public void register() throws Exception {
        RegisterOneActivity one = open(RegisterOneActivity.class, null);
        assertEquals("注册即表示同意小时报的", ((TextView) one.findViewById(R.id.tv_user_protocol_1)).getText().toString());
        click(one, R.id.tv_user_protocol_2);
        open(UserProtocolActivity.class, started(one));
        type(one, R.id.et_name, "13800138000");
        click(one, R.id.btn_register);
        awaitToast("该手机号已注册");
        type(one, R.id.et_name, "13700137000");
        click(one, R.id.btn_register);
        RegisterTwoActivity two = open(RegisterTwoActivity.class, started(one));
        click(two, R.id.btn_get_captcha);
        await(() -> !two.findViewById(R.id.btn_get_captcha).isEnabled());
        type(two, R.id.et_validate_code, server.captchas.get("13700137000"));
        type(two, R.id.et_pwd, "abc123");
        click(two, R.id.btn_register);
        await(two::isFinishing);
        assertEquals("13700137000", core.getAccount().mobile);
        assertEquals("abc123", server.find("accounts", "phone", "13700137000").getString("password"));
    }

    @Test
    public void forgottenPassword() throws Exception {
        ForgetPwdOneActivity one = open(ForgetPwdOneActivity.class, null);
        type(one, R.id.et_name, "13700137000");
        click(one, R.id.btn_next);
        awaitToast("该手机号未注册");
        type(one, R.id.et_name, "13800138000");
        click(one, R.id.btn_next);
        ForgetPwdTwoActivity two = open(ForgetPwdTwoActivity.class, started(one));
        type(two, R.id.et_pwd, "newpwd");
        click(two, R.id.btn_get_captcha);
        await(() -> !two.findViewById(R.id.btn_get_captcha).isEnabled());
        type(two, R.id.et_validate_code, server.captchas.get("13800138000"));
        click(two, R.id.btn_ok);
        await(two::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpwd", server.find("accounts", "id", "1").getString("password"));
    }

    @Test
    public void bindPhone() throws Exception {
        core.setAccount(new Account());
        core.setSessionId(server.newSession(server.find("accounts", "id", "2")));
        BindPhoneActivity a = bindPhoneScreen();
        type(a, R.id.et_phone, "13700137000");
        click(a, R.id.btn_get_captcha);
        await(() -> server.captchas.containsKey("13700137000"));
        type(a, R.id.et_validate_code, server.captchas.get("13700137000"));
        click(a, R.id.btn_bind);
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("13700137000", core.getAccount().mobile);
        assertEquals("13700137000", server.find("accounts", "id", "2").getString("mobile"));
    }
}
