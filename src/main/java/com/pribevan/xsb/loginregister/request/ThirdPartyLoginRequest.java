/*
 * Built by LoginPresenter from a platform's auth result: auth_type is the platform enum name, and
 * auth_uid and nick_name come from onComplete.
 */
package com.pribevan.xsb.loginregister.request;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

public class ThirdPartyLoginRequest extends BaseRequest {
    public String auth_type;
    public String auth_uid;
    public String nick_name;

    public ThirdPartyLoginRequest(String auth_type, String auth_uid, String nick_name) {
        this.auth_type = auth_type;
        this.auth_uid = auth_uid;
        this.nick_name = nick_name;
    }
}
