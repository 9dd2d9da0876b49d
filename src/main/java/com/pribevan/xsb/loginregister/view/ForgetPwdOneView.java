package com.pribevan.xsb.loginregister.view;

public interface ForgetPwdOneView {
    void showNextPage(String checkTransactionkey);
}
