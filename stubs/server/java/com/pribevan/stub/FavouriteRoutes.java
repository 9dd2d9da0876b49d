package com.pribevan.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Server stand-in: keeping and letting go of an article, topic or activity for the session's
 * account. The kept items are the data file's "favourites": {account_id, id, type, created_at, ...}.
 */
class FavouriteRoutes {

    static void install(final StubServer s) {
        // favorite/collect: id, action (true keeps it, false lets it go); type and the item's
        // fields (doc_title, url, ...) are kept with it
        s.route("favorite/collect", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Call call) {
                String accountId = call.signedIn().getString("id");
                String id = call.get("id");
                JSONObject kept = favourite(s, accountId, id);
                if (call.params.getBooleanValue("action")) {
                    if (kept == null) {
                        kept = new JSONObject(call.params);
                        kept.remove("action");
                        kept.put("account_id", accountId);
                        kept.put("created_at", System.currentTimeMillis());
                        s.data.getJSONArray("favourites").add(kept);
                    }
                } else if (kept == null || !s.data.getJSONArray("favourites").remove(kept)) {
                    throw new StubServer.Failure(1004, "没有收藏过");
                }
                return null;
            }
        });
    }

    /** The account's kept item with this id, or null. */
    static JSONObject favourite(StubServer s, String accountId, String id) {
        JSONArray favourites = s.data.getJSONArray("favourites");
        for (int i = 0; i < favourites.size(); i++) {
            JSONObject item = favourites.getJSONObject(i);
            if (accountId.equals(item.getString("account_id")) && item.getString("id").equals(id)) {
                return item;
            }
        }
        return null;
    }
}
