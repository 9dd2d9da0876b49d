/*
 * Adds nothing; the forgot-password first step uses RegisterOneView's showNextPage.
 */
package com.pribevan.xsb.loginregister.view;

public interface ForgetPwdOneView extends RegisterOneView {
}
