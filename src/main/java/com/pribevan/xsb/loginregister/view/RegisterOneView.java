/*
 * showNextPage receives the transaction_key returned by the phone check.
 */
package com.pribevan.xsb.loginregister.view;

public interface RegisterOneView {
    void showNextPage(String checkTransactionkey);
}
