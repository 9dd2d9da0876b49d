/*
 * Starts a password login tagged 1 or a third-party login tagged 0; this class sends requests but
 * handles no replies.
 */
package com.pribevan.xsb.loginregister.presenter;

import android.app.Activity;

import com.core.network.BaseTask;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.xsb.loginregister.api.LoginRegisterApi;
import com.pribevan.xsb.loginregister.request.PhoneRequest;
import com.pribevan.xsb.loginregister.request.ThirdPartyLoginRequest;
import com.pribevan.xsb.loginregister.view.LoginView;

public class LoginPresenter extends IBasePresenter<LoginView> {

    public void login(String phone, String pwd) {
        showProgressDialog("登录中...");
        getHttpData(BaseTask.create(LoginRegisterApi.class).login(new PhoneRequest(phone, pwd, null)), 1);
    }

    public void thirdPartyLogin(final PlatformType platformType) {
        // Fetches the uid and name from the platform first. The progress dialog and the request
        // only follow in onComplete, and the view must be an Activity for this cast.
        UMengTools.getPlatformInfo((Activity) view, platformType, new UMengTools.AuthListener() {
            @Override
            public void onComplete(String uid, String name) {
                showProgressDialog("登录中...");
                getHttpData(BaseTask.create(LoginRegisterApi.class)
                        .thirdPartyLogin(new ThirdPartyLoginRequest(platformType.name(), uid, name)), 0);
            }
        });
    }
}
