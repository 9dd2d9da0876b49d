package com.pribevan.stub;

import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * Stand-in for the OCR service: answers with the uploaded JPEG's size; the button is the one api_params
 * names ("continue" / "close"), else it alternates per call; after five calls "come back tomorrow".
 */
class OcrRoutes {
    static void install(StubServer s) {
        int[] calls = {0};
        s.route("api/ocr/recognize", call -> {
            calls[0]++;
            BufferedImage image = null;
            byte[] jpeg = new byte[0];
            try {
                jpeg = Base64.getMimeDecoder().decode(String.valueOf(call.get("imageBase64")));
                image = ImageIO.read(new ByteArrayInputStream(jpeg));
            } catch (IOException | IllegalArgumentException e) {
                System.out.println("OCR: " + e);
            }
            JSONObject answer = new JSONObject().fluentPut("result", image != null);
            if (image == null) {
                return answer.fluentPut("middle_content", "没有识别到图片");
            }
            answer.put("middle_content", "识别到 " + image.getWidth() + "x" + image.getHeight() + " 的图片");
            answer.put("middle_image", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(jpeg));
            String params = call.get("api_params");
            String action = "close".equals(params) || "continue".equals(params) ? params : calls[0] % 2 == 0 ? "close" : "continue";
            answer.put("button_action", calls[0] > 5 ? "close" : action);
            answer.put("button_content", calls[0] > 5 ? "明天再来" : "close".equals(action) ? "收下" : "继续扫描");
            return answer;
        });
    }
}
