/*
 * Wraps the Base64 image, endpoint and params in an OcrRequest and sends it through
 * OcrApi.recognize under request code 1.
 */
package com.pribevan.xsb.ocr.mvp;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb.ocr.CameraPreviewActivity;
import com.pribevan.xsb.ocr.OcrApi;

public class CameraPresenter extends IBasePresenter<CameraPreviewActivity> {

    public void getOcrResult(String base64Str, String api_url, String api_params) {
        getHttpData(OcrApi.create().recognize(new OcrRequest(base64Str, api_url, "account_id", api_params)), 1);
    }
}
