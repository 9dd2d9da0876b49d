/*
 * Declares the recognition endpoint; create builds its BaseTask implementation so callers need not
 * name the interface class.
 */
package com.pribevan.xsb.ocr;

import com.core.network.BaseTask;
import com.pribevan.xsb.ocr.mvp.OcrRequest;
import com.pribevan.xsb.ocr.mvp.OcrResponse;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.RT;

/** The OCR API. */
public interface OcrApi {
    @POST("api/ocr/recognize")
    BaseTask<RT<OcrResponse>> recognize(OcrRequest request);

    static OcrApi create() {
        return BaseTask.create(OcrApi.class);
    }
}
