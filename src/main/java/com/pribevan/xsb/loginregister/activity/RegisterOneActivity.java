/*
 * First registration step. The user enters a phone number, the presenter checks it, and
 * showNextPage opens the second step with the number without spaces. At setup, the agreement text
 * is filled in with the app's label, and a second agreement view opens the full user protocol.
 */
package com.pribevan.xsb.loginregister.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.R2;
import com.pribevan.xsb.loginregister.utils.KeyboardUtils;
import com.pribevan.xsb.loginregister.presenter.RegisterOnePresenter;
import com.pribevan.xsb.loginregister.view.RegisterOneView;
import com.pribevan.xsb.loginregister.widget.PhoneEditText;

/**
 * desc:注册步骤一
 */
public class RegisterOneActivity extends BaseActivity<RegisterOnePresenter> implements RegisterOneView {
    @BindView(R2.id.et_name)
    PhoneEditText et_name;
    @BindView(R2.id.btn_register)
    TextView btn_register;
    @BindView(R2.id.tv_user_protocol_1)
    TextView tv_user_protocol_1;

    @Override
    public void initView(RegisterOnePresenter presenter) {
        // Formats the string resource with the app label; if getAppName returns null, null is the
        // format argument.
        tv_user_protocol_1.setText(getString(R.string.loginregister_register_protocol_part1, getAppName()));
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterOneActivity.class);
        context.startActivity(starter);
    }

    @OnClick({R2.id.btn_register, R2.id.tv_user_protocol_2})
    void onViewClick(View view) {
        if (view.getId() == R.id.btn_register) {
            // Spaces are stripped before the presenter checks the number.
            presenter.checkPhoneNumber(et_name.getNoSpaceText());
        } else if (view.getId() == R.id.tv_user_protocol_2) {
            UserProtocolActivity.start(this);
        }
    }

    @Override
    public void showNextPage(String checkTransactionkey) {
        // The key from the presenter is not passed on; the next step gets the number read again
        // from the field.
        RegisterTwoActivity.start(this, et_name.getNoSpaceText());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        KeyboardUtils.hideKeyboardOnTouch(getCurrentFocus(), ev, this);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Looks up this package with no flags and returns its label as text. It returns null when the
     * lookup yields no info, and also after printing the stack trace when the name is not found.
     */
    public String getAppName() {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            if (packageInfo == null) {
                return null;
            }
            return packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
