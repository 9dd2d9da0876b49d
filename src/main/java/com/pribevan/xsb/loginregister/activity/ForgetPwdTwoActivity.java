/*
 * Second step of password recovery. It takes the phone number from the launching intent, lets the
 * user request a verification code for it, and sends the number, new password and code to the
 * presenter. Text changes from the code and password fields are combined, so the OK button is
 * enabled only while both are non-empty. That subscription is held in a CompositeDisposable, which
 * onDestroy disposes. The presenter reports back through showCountDown and focusAndOpenKeyBoard.
 */
package com.pribevan.xsb.loginregister.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.xsb.loginregister.R;
import com.pribevan.xsb.loginregister.R2;
import com.pribevan.xsb.loginregister.utils.KeyboardUtils;
import com.pribevan.xsb.loginregister.presenter.ForgetPwdTwoPresenter;
import com.pribevan.xsb.loginregister.view.ForgetPwdTwoView;
import com.pribevan.xsb.loginregister.widget.CountDownButton;
import com.pribevan.xsb.loginregister.widget.EasyEditText;

/**
 * desc:忘记密码步骤二
 */
public class ForgetPwdTwoActivity extends BaseActivity<ForgetPwdTwoPresenter> implements ForgetPwdTwoView {
    @BindView(R2.id.btn_get_captcha)
    CountDownButton mCodeCountDownButton;
    @BindView(R2.id.et_validate_code)
    EasyEditText et_validate_code;
    @BindView(R2.id.et_pwd)
    EasyEditText et_pwd;
    @BindView(R2.id.btn_ok)
    TextView btn_ok;

    /**
     * Set from the intent in initView; it is null if the activity was started without the extra.
     */
    private String mPhoneNumber;
    /**
     * Holds the field subscription so it can be disposed together with the activity.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * The extra key "phoneNumber" must match the key read in initView.
     */
    public static void start(Context context, String phoneNumber) {
        Intent starter = new Intent(context, ForgetPwdTwoActivity.class);
        starter.putExtra("phoneNumber", phoneNumber);
        context.startActivity(starter);
    }

    @Override
    public void initView(final ForgetPwdTwoPresenter presenter) {
        // Read before the listener is attached, so every captcha request and password reset uses
        // this number.
        mPhoneNumber = getIntent().getStringExtra("phoneNumber");
        mCodeCountDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getCaptcha(mPhoneNumber);
            }
        });
        //输入框监听
        Disposable subscribe = Observable.combineLatest(
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(final ObservableEmitter<String> emitter) {
                        // Each create registers a watcher when combineLatest subscribes, then
                        // pushes every change as a string. No onComplete is ever called, so the
                        // stream lasts until it is disposed.
                        et_validate_code.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                emitter.onNext(s.toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                    }
                }),
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(final ObservableEmitter<String> emitter) {
                        et_pwd.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                emitter.onNext(s.toString());
                                // Besides feeding the stream, the password length also gates the
                                // captcha count-down: 5 characters disable it, 6 or more enable
                                // it.
                                mCodeCountDownButton.setEnableCountDown(s.length() >= 6);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                    }
                }),
                new BiFunction<String, String, Boolean>() {
                    @Override
                    public Boolean apply(String s1, String s2) {
                        // combineLatest calls this only after both fields have emitted at least
                        // once. Until each field has been edited, the button keeps its layout
                        // state. For example, code "123" and an empty password give false.
                        return (s1.length() > 0 && s2.length() > 0);
                    }
                })
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The raw Consumer receives Object, so the Boolean from the combiner is
                        // cast here.
                        setOkEnabled((Boolean) o);
                    }

                    public void setOkEnabled(Boolean enabled) {
                        btn_ok.setEnabled(enabled);
                    }
                });
        //订阅后记得取消订阅
        mCompositeDisposable.add(subscribe);

    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops any further updates to btn_ok once the screen is going
        // away.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    @OnClick(R2.id.btn_ok)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_ok) {
            // Argument order is number, password, code. Both texts are trimmed, so surrounding
            // spaces are not sent.
            presenter.resetPassword(mPhoneNumber, et_pwd.getText().toString().trim(), et_validate_code.getText().toString().trim());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        KeyboardUtils.hideKeyboardOnTouch(getCurrentFocus(), ev, this);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showCountDown() {
        // Starts the button's count-down when the presenter asks for it through the view
        // interface.
        mCodeCountDownButton.startCountDown();
    }

    @Override
    public void focusAndOpenKeyBoard() {
        // Focus moves to the code field before the keyboard opens, so typed digits land there.
        et_validate_code.requestFocus();
        KeyboardUtils.showKeyboard(this, et_validate_code);
    }
}
