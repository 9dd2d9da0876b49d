/*
 * Holds the Base64 image, target endpoint, account field and extra params for the recognition
 * call; the constructor sets all four public fields.
 */
package com.pribevan.xsb.ocr.mvp;

import com.pribevan.xsb_core_net.basebean.BaseRequest;

public class OcrRequest extends BaseRequest {
     public String imageBase64;
     public String api_url;
     public String account_id;
     public String api_params;

    public OcrRequest(String imageBase64, String api_url, String account_id, String api_params) {
        this.imageBase64 = imageBase64;
        this.api_url = api_url;
        this.account_id = account_id;
        this.api_params = api_params;
    }
}
