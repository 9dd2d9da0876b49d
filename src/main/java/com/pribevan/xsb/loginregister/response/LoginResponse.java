/*
 * On sign-up, account and session are stored and download_link is copied into account.
 */
package com.pribevan.xsb.loginregister.response;

import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.BaseResponse;

public class LoginResponse extends BaseResponse {
    public Account account;
    public String session;
    public String download_link;
}
