/*
 * The payload returned by OcrApi.recognize inside the RT envelope, as plain public fields.
 */
package com.pribevan.xsb.ocr.mvp;

import com.pribevan.xsb_core_net.basebean.BaseResponse;

public class OcrResponse extends BaseResponse {
    public boolean result;
    public String middle_content;
    public String middle_image;
    public String button_content;
    public String button_action;
}
