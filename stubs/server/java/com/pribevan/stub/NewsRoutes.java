package com.pribevan.stub;

import com.alibaba.fastjson.JSONObject;

/**
 * Server stand-in: a topic's detail (the data file's "subjects"; followed = kept in the session account's
 * favourites) and a page of a group's articles ("subject_articles") by sort number.
 */
class NewsRoutes {
    static final int PAGE = 6;

    static void install(StubServer s) {
        s.route("subject/detail", call -> {
            JSONObject subject = s.find("subjects", "id", call.get("id"));
            if (subject == null) {
                throw new StubServer.Failure(1101, "专题不存在");
            }
            return new JSONObject().fluentPut("article", ((JSONObject) subject.clone())
                    .fluentPut("followed", s.favourite(call.account, subject.getString("id")) != null));
        });
        s.route("subject/group_article_list", call -> new JSONObject().fluentPut("article_list",
                s.page("subject_articles", "sort_number", PAGE, call, article -> article.getString("group_id").equals(call.get("group_id")))));
    }
}
