/*
 * Empty; it only types the view held by LoginPresenter.
 */
package com.pribevan.xsb.loginregister.view;

public interface LoginView {
}
