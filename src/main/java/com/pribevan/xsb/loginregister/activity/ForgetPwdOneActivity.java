/*
 * First step of password recovery. The user enters a phone number and the presenter checks it. On
 * success, showNextPage opens the second step with that number.
 */
package com.pribevan.xsb.loginregister.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.xsb.loginregister.R2;
import com.pribevan.xsb.loginregister.utils.KeyboardUtils;
import com.pribevan.xsb.loginregister.presenter.ForgetPwdOnePresenter;
import com.pribevan.xsb.loginregister.view.ForgetPwdOneView;
import com.pribevan.xsb.loginregister.widget.PhoneEditText;

/**
 * desc:忘记密码步骤一
 */
public class ForgetPwdOneActivity extends BaseActivity<ForgetPwdOnePresenter> implements ForgetPwdOneView {

    @BindView(R2.id.et_name)
    PhoneEditText et_name;
    @BindView(R2.id.btn_next)
    TextView btn_next;

    /**
     * Starts this screen with no extras; the number comes from the field later, not from the
     * caller.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ForgetPwdOneActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initView(ForgetPwdOnePresenter presenter) {

    }

    @OnClick(R2.id.btn_next)
    void onClick(View view) {
        // Spaces are removed before the presenter checks the number.
        presenter.checkPhoneNumber(et_name.getNoSpaceText());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        KeyboardUtils.hideKeyboardOnTouch(getCurrentFocus(), ev, this);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showNextPage(String checkTransactionkey) {
        // The transaction key from the presenter is not used. The next step gets only the number
        // without spaces, read again from the field at this moment.
        ForgetPwdTwoActivity.start(this, et_name.getNoSpaceText());
    }
}
