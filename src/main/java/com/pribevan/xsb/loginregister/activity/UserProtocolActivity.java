/*
 * Shows a screen with no setup of its own: start only launches it, and initView does nothing.
 */
package com.pribevan.xsb.loginregister.activity;

import android.content.Context;
import android.content.Intent;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;

/** desc:用户协议 */
public class UserProtocolActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserProtocolActivity.class));
    }

    @Override
    public void initView(IBasePresenter presenter) {
    }
}
