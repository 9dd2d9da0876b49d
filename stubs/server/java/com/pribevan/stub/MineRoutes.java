package com.pribevan.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Server stand-in: the signed-in account's comments (liked once per account, deleted only by their author)
 * and favourites (kept with the item's fields, let go; activities listed), paged by created_at.
 */
class MineRoutes {
    static final int PAGE = 10;

    static void install(StubServer s) {
        s.route("account_comment/comment_list", call -> {
            JSONObject account = call.signedIn();
            List<JSONObject> rows = s.page("comments", "created_at", PAGE, call, comment -> StubServer.owns(account, comment));
            for (JSONObject row : rows) {
                JSONArray likes = row.getJSONArray("likes");
                row.put("like_count", likes.size());
                row.put("liked", likes.contains(account.getString("id")));
                row.put("nick_name", account.getString("nick_name"));
            }
            return new JSONObject().fluentPut("comment_list", rows);
        });
        s.route("comment/like", call -> {
            JSONArray likes = comment(s, call).getJSONArray("likes");
            if (!likes.contains(call.account.getString("id"))) {
                likes.add(call.account.getString("id"));
            }
            return null;
        });
        s.route("comment/delete", call -> {
            JSONObject comment = comment(s, call);
            if (!StubServer.owns(call.account, comment)) {
                throw new StubServer.Failure(1006, "只能删除自己的评论");
            }
            s.data.getJSONArray("comments").remove(comment);
            return null;
        });
        s.route("favorite/collect", call -> {
            JSONObject account = call.signedIn();
            JSONObject kept = s.favourite(account, call.get("id"));
            if (call.params.getBooleanValue("action")) {
                if (kept == null) {
                    kept = new JSONObject(call.params).fluentPut("account_id", account.getString("id"))
                            .fluentPut("created_at", System.currentTimeMillis());
                    kept.remove("action");
                    s.data.getJSONArray("favourites").add(kept);
                }
            } else if (kept == null || !s.data.getJSONArray("favourites").remove(kept)) {
                throw new StubServer.Failure(1004, "没有收藏过");
            }
            return null;
        });
        s.route("favorite/collect_activity_list", call -> {
            JSONObject account = call.signedIn();
            return new JSONObject().fluentPut("collection_list", s.page("favourites", "created_at", PAGE, call,
                    item -> StubServer.owns(account, item) && "activity".equals(item.getString("type"))));
        });
    }

    static JSONObject comment(StubServer s, StubServer.Call call) {
        call.signedIn();
        JSONObject comment = s.find("comments", "id", call.get("id"));
        if (comment == null) {
            throw new StubServer.Failure(1005, "评论不存在");
        }
        return comment;
    }
}
