package com.pribevan.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Server stand-in: the news channels. The data file's "channels" are split into my channels
 * ("focus": true) and the others, each ordered by sort_number.
 */
class NewsTabRoutes {

    static void install(StubServer s) {
        s.route("channel/list", call -> {
            List<Object> channels = new ArrayList<>(s.data.getJSONArray("channels"));
            channels.sort(Comparator.comparingInt(channel -> ((JSONObject) channel).getIntValue("sort_number")));
            JSONObject answer = new JSONObject().fluentPut("focus", new JSONArray()).fluentPut("unFocus", new JSONArray());
            for (Object channel : channels) {
                answer.getJSONArray(((JSONObject) channel).getBooleanValue("focus") ? "focus" : "unFocus").add(channel);
            }
            return answer;
        });
    }
}
