package com.pribevan.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Server stand-in: the signed-in account's comments (liked once per account, deleted only by their
 * author) and favourite activities ("favourites" of type "activity"), paged by created_at. The
 * data file's "comments": {id, account_id, content, created_at, likes (account ids), and the
 * article's channel_article_id, mlf_id, title, channel_id, channel_name, url}.
 */
class MineRoutes {
    static final int PAGE = 10;

    static void install(final StubServer s) {
        s.route("account_comment/comment_list", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Call call) {
                JSONObject account = call.signedIn();
                List<JSONObject> rows = page(s.data.getJSONArray("comments"), null, call);
                for (JSONObject row : rows) {
                    JSONArray likes = row.getJSONArray("likes");
                    row.put("like_count", likes.size());
                    row.put("liked", likes.contains(account.getString("id")));
                    row.put("nick_name", account.getString("nick_name"));
                }
                return new JSONObject().fluentPut("comment_list", rows);
            }
        });
        s.route("comment/like", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Call call) {
                JSONArray likes = comment(s, call).getJSONArray("likes");
                if (!likes.contains(call.account.getString("id"))) {
                    likes.add(call.account.getString("id"));
                }
                return null;
            }
        });
        s.route("comment/delete", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Call call) {
                JSONObject comment = comment(s, call);
                if (!call.account.getString("id").equals(comment.getString("account_id"))) {
                    throw new StubServer.Failure(1006, "只能删除自己的评论");
                }
                s.data.getJSONArray("comments").remove(comment);
                return null;
            }
        });
        s.route("favorite/collect_activity_list", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Call call) {
                return new JSONObject().fluentPut("collection_list", page(s.data.getJSONArray("favourites"), "activity", call));
            }
        });
    }

    /** The call's comment (by id), for a signed-in call. */
    static JSONObject comment(StubServer s, StubServer.Call call) {
        call.signedIn();
        JSONObject comment = s.find("comments", "id", call.get("id"));
        if (comment == null) {
            throw new StubServer.Failure(1005, "评论不存在");
        }
        return comment;
    }

    /**
     * Copies of the signed-in account's items (of the type, when given) older than the call's
     * "start" (all when none), newest first: one page. Lists are kept oldest first (appended).
     */
    static List<JSONObject> page(JSONArray list, String type, StubServer.Call call) {
        String accountId = call.signedIn().getString("id");
        Long start = call.params.getLong("start");
        List<JSONObject> rows = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0 && rows.size() < PAGE; i--) {
            JSONObject item = list.getJSONObject(i);
            if (accountId.equals(item.getString("account_id")) && (type == null || type.equals(item.getString("type")))
                    && (start == null || item.getLongValue("created_at") < start)) {
                rows.add((JSONObject) item.clone());
            }
        }
        return rows;
    }
}
