package com.pribevan.xsb.ocr;

import com.core.network.BaseTask;
import com.pribevan.xsb.ocr.mvp.OcrRequest;
import com.pribevan.xsb.ocr.mvp.OcrResponse;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.RT;

/** The OCR API. */
public interface b_2 {
    @POST("api/ocr/recognize")
    BaseTask<RT<OcrResponse>> a(OcrRequest request);

    static b_2 a() {
        return BaseTask.create(b_2.class);
    }
}
