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

/**
 * Endpoints of login, register, forgotten password and bind phone.
 */
public interface LoginRegisterApi {

    /** 手机号密码登录 */
    @POST("account/login")
    BaseTask<RT<LoginResponse>> login(PhoneRequest request);

    /** 第三方登录 */
    @POST("account/third_party_login")
    BaseTask<RT<LoginResponse>> thirdPartyLogin(ThirdPartyLoginRequest request);

    /** 注册前检查手机号 */
    @GET("account/check_register_phone")
    BaseTask<RT<CheckPhoneResponse>> checkRegisterPhone(PhoneRequest request);

    /** 重置密码前检查手机号 */
    @GET("account/check_reset_phone")
    BaseTask<RT<CheckPhoneResponse>> checkResetPhone(PhoneRequest request);

    /** 发送验证码 */
    @POST("sms/send_captcha")
    BaseTask<RT<BaseResponse>> sendCaptcha(PhoneRequest request);

    /** 注册 */
    @POST("account/register")
    BaseTask<RT<LoginResponse>> register(PhoneRequest request);

    /** 重置密码 */
    @POST("account/reset_password")
    BaseTask<RT<BaseResponse>> resetPassword(PhoneRequest request);

    /** 绑定手机 */
    @POST("account/bind_phone")
    BaseTask<RT<BaseResponse>> bindPhone(PhoneRequest request);
}
