package com.pribevan.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Server stand-in: a topic's detail (the data file's "subjects"; followed = kept in the session
 * account's favourites) and a page of a group's articles ("subject_articles"), highest sort
 * number first, after the sort number {@code start}.
 */
class NewsRoutes {
    static final int PAGE = 6;

    static void install(final StubServer s) {
        // subject/detail: id
        s.route("subject/detail", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Call call) {
                JSONObject subject = s.find("subjects", "id", call.get("id"));
                if (subject == null) {
                    throw new StubServer.Failure(1101, "专题不存在");
                }
                JSONObject article = (JSONObject) subject.clone();
                article.put("followed", call.account != null
                        && FavouriteRoutes.favourite(s, call.account.getString("id"), subject.getString("id")) != null);
                JSONObject data = new JSONObject();
                data.put("article", article);
                return data;
            }
        });
        // subject/group_article_list: group_id, start (none: the first page)
        s.route("subject/group_article_list", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Call call) {
                String start = call.get("start");
                long before = start == null ? Long.MAX_VALUE : Long.parseLong(start);
                JSONArray all = s.data.getJSONArray("subject_articles");
                List<JSONObject> list = new ArrayList<>();
                for (int i = 0; i < all.size(); i++) {
                    JSONObject article = all.getJSONObject(i);
                    if (article.getString("group_id").equals(call.get("group_id")) && article.getLongValue("sort_number") < before) {
                        list.add(article);
                    }
                }
                Collections.sort(list, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return Long.compare(b.getLongValue("sort_number"), a.getLongValue("sort_number"));
                    }
                });
                JSONObject data = new JSONObject();
                data.put("article_list", list.subList(0, Math.min(PAGE, list.size())));
                return data;
            }
        });
    }
}
