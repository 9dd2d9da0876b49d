/*
 * Declares the sign-in, sign-up, captcha and phone endpoints; each call returns a BaseTask whose
 * RT envelope holds the typed payload.
 */
package com.pribevan.xsb.loginregister.api;

import com.core.network.BaseTask;
import com.pribevan.xsb.loginregister.request.PhoneRequest;
import com.pribevan.xsb.loginregister.request.ThirdPartyLoginRequest;
import com.pribevan.xsb.loginregister.response.CheckPhoneResponse;
import com.pribevan.xsb.loginregister.response.LoginResponse;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;

public interface LoginRegisterApi {

    /**
     * Several calls share PhoneRequest and leave its unused fields null.
     */
    @POST("account/login")
    BaseTask<RT<LoginResponse>> login(PhoneRequest request);

    @POST("account/third_party_login")
    BaseTask<RT<LoginResponse>> thirdPartyLogin(ThirdPartyLoginRequest request);

    /**
     * Both phone checks answer with a transaction_key, which RegisterOnePresenter hands to the
     * next page.
     */
    @GET("account/check_register_phone")
    BaseTask<RT<CheckPhoneResponse>> checkRegisterPhone(PhoneRequest request);

    @GET("account/check_reset_phone")
    BaseTask<RT<CheckPhoneResponse>> checkResetPhone(PhoneRequest request);

    @POST("sms/send_captcha")
    BaseTask<RT<BaseResponse>> sendCaptcha(PhoneRequest request);

    /**
     * Answers with a LoginResponse like login does, so a new user is signed in straight away.
     */
    @POST("account/register")
    BaseTask<RT<LoginResponse>> register(PhoneRequest request);

    @POST("account/reset_password")
    BaseTask<RT<BaseResponse>> resetPassword(PhoneRequest request);

    @POST("account/bind_phone")
    BaseTask<RT<BaseResponse>> bindPhone(PhoneRequest request);
}
