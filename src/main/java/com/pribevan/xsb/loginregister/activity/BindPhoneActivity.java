/*
 * Lets the user attach a phone number to the cached account. The user types a number and asks the
 * presenter for a verification code, then submits the number and code. Request results come back
 * to the annotated methods, with request code 1 for the captcha and 2 for the bind. A successful
 * bind writes the number without spaces into the account, stores the account again, returns
 * RESULT_OK and closes the screen.
 */
package com.pribevan.xsb.loginregister.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.utils.ToastUtils;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.R2;
import com.pribevan.xsb.loginregister.utils.KeyboardUtils;
import com.pribevan.xsb.loginregister.presenter.BindPhonePresenter;
import com.pribevan.xsb.loginregister.widget.CountDownButton;
import com.pribevan.xsb.loginregister.widget.EasyEditText;
import com.pribevan.xsb.loginregister.widget.PhoneEditText;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.BaseResponse;

/*
 *
 * Desc:绑定手机
 */
public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> {
    @BindView(R2.id.et_phone)
    PhoneEditText et_phone;
    @BindView(R2.id.et_validate_code)
    EasyEditText et_validate_code;
    @BindView(R2.id.btn_get_captcha)
    CountDownButton mCodeCountDownButton;

    @Override
    public void initView(final BindPhonePresenter presenter) {
        //获取验证码
        mCodeCountDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter gets the number with spaces removed, while the length gate below
                // counts the raw field text.
                presenter.getCaptcha(et_phone.getNoSpaceText());
            }
        });
        //输入框监听
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Count-down is enabled only when the raw text is exactly 13 characters long, so
                // 12 or 14 characters leave it disabled.
                mCodeCountDownButton.setEnableCountDown(s.length() == 13);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every touch before normal dispatch, so the keyboard helper sees taps anywhere
        // in the window. The super result is returned so normal touch handling still happens.
        KeyboardUtils.hideKeyboardOnTouch(getCurrentFocus(), ev, this);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R2.id.btn_bind)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_bind) {
            // Sends the number without spaces and the trimmed code. Nothing is checked here, so
            // empty values go to the presenter as they are.
            presenter.bindPhone(et_phone.getNoSpaceText(), et_validate_code.getText().toString().trim());
        }
    }

    /********************* MVP Net Result *****************/
    @MvpNetResult(netRequestCode = 1)
    public void onGetCaptchaSuccess(BaseResponse response) {
        disMissProgress();
        // The count-down starts only after the code request succeeds, so a failed request does not
        // start it.
        mCodeCountDownButton.startCountDown();
        et_validate_code.requestFocus();
        KeyboardUtils.showKeyboard(this, et_validate_code);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void onGetCaptchaFail(String msg, int code) {
        disMissProgress();
        // Shows the server message; the typed number and code stay in place for another try.
        ToastUtils.show(this, msg);
    }

    @MvpNetResult(netRequestCode = 2)
    public void onBindPhoneSuccess(BaseResponse response) {
        disMissProgress();
        ToastUtils.showSuccess(this, "绑定成功");
        // Fetches the cached account, replaces its mobile with the bound number without spaces,
        // and passes it back to setAccount.
        Account account = XSBCoreApplication.getInstance().getAccount();
        account.mobile = et_phone.getNoSpaceText();
        XSBCoreApplication.getInstance().setAccount(account);
        // RESULT_OK tells a caller that started this screen for a result that the bind succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    public void onBindPhoneFail(String msg, int code) {
        disMissProgress();
        ToastUtils.show(this, msg);
    }
}
