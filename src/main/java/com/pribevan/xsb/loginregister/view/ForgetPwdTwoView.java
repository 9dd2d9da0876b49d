/*
 * Called by ForgetPwdTwoPresenter after the server confirms a captcha was sent.
 */
package com.pribevan.xsb.loginregister.view;

public interface ForgetPwdTwoView {
    void showCountDown();

    void focusAndOpenKeyBoard();
}
