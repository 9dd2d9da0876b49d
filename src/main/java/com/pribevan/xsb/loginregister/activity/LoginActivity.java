/*
 * Login screen offering phone-and-password login plus third-party login through three platform
 * apps; each app's icon shows only if its package is installed. One click handler routes every
 * button. Third-party taps record the platform and call the presenter; the other taps open the
 * register or recovery screens or submit the credentials. Both success handlers share
 * handleLoginSuccess, which caches the account and session, closes the screen, may open phone
 * binding and broadcasts the login. Each success handler then reports its own statistics event.
 */
package com.pribevan.xsb.loginregister.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.utils.ToastUtils;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.R2;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.xsb.loginregister.utils.AppUtils;
import com.pribevan.xsb.loginregister.utils.KeyboardUtils;
import com.pribevan.xsb.loginregister.presenter.LoginPresenter;
import com.pribevan.xsb.loginregister.response.LoginResponse;
import com.pribevan.xsb.loginregister.view.LoginView;
import com.pribevan.xsb.loginregister.widget.EasyEditText;
import com.pribevan.xsb.loginregister.widget.PhoneEditText;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_statistics.StatisticsEvent;
import com.pribevan.xsb_statistics.Statistics;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    @BindView(R2.id.et_name)
    PhoneEditText et_name;
    @BindView(R2.id.et_pwd)
    EasyEditText et_pwd;
    @BindView(R2.id.btn_login)
    TextView btn_login;
    @BindView(R2.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R2.id.iv_qq)
    ImageView iv_qq;
    @BindView(R2.id.iv_weibo)
    ImageView iv_weibo;

    /**
     * Set on each third-party tap and read by thirdPartyLoginStatistics; it stays null until one
     * of those icons is tapped.
     */
    private PlatformType mPlatformType;

    @Override
    public void initView(LoginPresenter presenter) {
        //不存在就隐藏
        iv_wechat.setVisibility(AppUtils.isInstalled(this, "com.tencent.mm") ? View.VISIBLE : View.GONE);
        // Each check works the same way. A hidden icon uses GONE, so it also takes no layout
        // space, and a user with none of the apps sees no icons.
        iv_qq.setVisibility(AppUtils.isInstalled(this, "com.tencent.mobileqq") ? View.VISIBLE : View.GONE);
        iv_weibo.setVisibility(AppUtils.isInstalled(this, "com.sina.weibo") ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMengTools after the default handling, so the third-party
        // authorization flow can complete.
        UMengTools.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Releases the third-party tools before super.onDestroy, while the activity is still
        // valid.
        UMengTools.release(this);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard on touch as in the other screens, then returns the normal dispatch
        // result.
        KeyboardUtils.hideKeyboardOnTouch(getCurrentFocus(), ev, this);
        return super.dispatchTouchEvent(ev);
    }

    @OnClick({R2.id.iv_weibo, R2.id.iv_wechat, R2.id.iv_qq, R2.id.tv_register, R2.id.tv_forget_pwd, R2.id.btn_login})
    void onThirdClick(View view) {
        if (view.getId() == R.id.iv_wechat) {
            // The platform is recorded before the request, so the success statistics report the
            // platform that was tapped.
            mPlatformType = PlatformType.WEIXIN;
            presenter.thirdPartyLogin(PlatformType.WEIXIN);
        } else if (view.getId() == R.id.iv_qq) {
            mPlatformType = PlatformType.QQ;
            presenter.thirdPartyLogin(PlatformType.QQ);
        } else if (view.getId() == R.id.iv_weibo) {
            mPlatformType = PlatformType.SINA;
            presenter.thirdPartyLogin(PlatformType.SINA);
        } else if (view.getId() == R.id.tv_register) {
            RegisterOneActivity.start(this);
        } else if (view.getId() == R.id.tv_forget_pwd) {
            ForgetPwdOneActivity.start(this);
        } else if (view.getId() == R.id.btn_login) {
            // Phone login sends the number without spaces and the trimmed password. Its result
            // comes back on request code 1, while third-party results use the annotation defaults.
            presenter.login(et_name.getNoSpaceText(), et_pwd.getText().toString().trim());
        }
    }

    private void handleLoginSuccess(final LoginResponse response) {
        // The download link from the top level of the response is copied onto the account before
        // the account is cached.
        response.account.download_link = response.download_link;
        // 缓存数据
        XSBCoreApplication.getInstance().setAccount(response.account);
        XSBCoreApplication.getInstance().setSessionId(response.session);
        disMissProgress();
        ToastUtils.showSuccess(this, "登录成功");
        // Runs only after the account and session have been stored.
        XSBCoreApplication.getInstance().bindPushCliendId();
        setResult(RESULT_OK);
        // finish only schedules the close, so the code after it still runs: the bind-phone jump
        // when the account has no mobile, the login statistics and the broadcast.
        finish();
        //开启绑定手机
        if (TextUtils.isEmpty(response.account.mobile)) {
            JumpUtils.activityJump(this, R.string.loginregister_bind_phone_path);
        }
        Statistics.onLogin(response.account.id, response.account.nick_name);
        // Sent through LocalBroadcastManager, so only receivers registered in this process for
        // this action get it.
        Intent intent = new Intent("com.pribevan.xsb.login.success");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /********************* MVP Net Result *****************/
    // 第三方登陆
    @MvpNetResult
    public void onThirdPartyLoginSuccess(LoginResponse response) {
        handleLoginSuccess(response);
        // Reports the account id from the response together with the platform recorded at click
        // time.
        thirdPartyLoginStatistics(response.account.id);
    }

    @MvpNetResult(isSuccess = false)
    public void onThirdPartyLoginFail(String msg, int code) {
        disMissProgress();
        ToastUtils.show(this, msg);
    }

    // 手机登录
    @MvpNetResult(netRequestCode = 1)
    public void onZBLoginSuccess(LoginResponse response) {
        handleLoginSuccess(response);
        ZBLoginStatistics(response.account.id);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void onZBLoginFail(String msg, int code) {
        disMissProgress();
        ToastUtils.show(this, msg);
    }

    private void thirdPartyLoginStatistics(String userId) {
        // The event name is the platform name plus a fixed suffix; for example, a platform named X
        // gives "X-登陆点击".
        Statistics.report(StatisticsEvent.create(mPlatformType.getName() + "-登陆点击", "A0001", "Login", "登录页")
                .put("userID", userId)
                .put("loginType", mPlatformType.getName()));
    }

    private void ZBLoginStatistics(String userId) {
        // Reads the phone field again, so the reported number is whatever the field holds when the
        // result arrives.
        Statistics.report(StatisticsEvent.create("示例通行证→手机号密码登录成功", "A0001", "Login", "主登录页")
                .put("userID", userId)
                .put("mobilePhone", et_name.getNoSpaceText())
                .put("loginType", "手机号"));
    }
}
