/*
 * Its transaction_key goes to RegisterOneView.showNextPage after a successful check.
 */
package com.pribevan.xsb.loginregister.response;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

public class CheckPhoneResponse extends BaseResponse {
    public String transaction_key;
}
