package com.pribevan.xsb.loginregister.view;

/**
 * showNextPage(String), as RegisterOneView.
 */
public interface ForgetPwdOneView extends RegisterOneView {
}
