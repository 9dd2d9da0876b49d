/*
 * One body serves login, sign-up, reset, binding and the checks; callers pass null for fields an
 * endpoint does not take, such as the password when sending a captcha.
 */
package com.pribevan.xsb.loginregister.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

public class PhoneRequest extends BaseRequest {
    public String phone_number;
    public String password;
    public String captcha;

    public PhoneRequest(String phone_number, String password, String captcha) {
        this.phone_number = phone_number;
        this.password = password;
        this.captcha = captcha;
    }
}
