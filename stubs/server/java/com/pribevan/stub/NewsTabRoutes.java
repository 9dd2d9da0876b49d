package com.pribevan.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Server stand-in: the news channels. The data file's "channels" are split into my channels
 * ("focus": true) and the others, each ordered by sort_number.
 */
class NewsTabRoutes {

    static void install(final StubServer s) {
        s.route("channel/list", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Call call) {
                List<Object> channels = new ArrayList<>(s.data.getJSONArray("channels"));
                Collections.sort(channels, new Comparator<Object>() {
                    @Override
                    public int compare(Object a, Object b) {
                        return Integer.compare(((JSONObject) a).getIntValue("sort_number"), ((JSONObject) b).getIntValue("sort_number"));
                    }
                });
                JSONObject answer = new JSONObject();
                answer.put("focus", new JSONArray());
                answer.put("unFocus", new JSONArray());
                for (Object channel : channels) {
                    answer.getJSONArray(((JSONObject) channel).getBooleanValue("focus") ? "focus" : "unFocus").add(channel);
                }
                return answer;
            }
        });
    }
}
