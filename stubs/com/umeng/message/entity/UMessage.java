// Stand-in for UMeng push's UMessage: one push message, built by hand or from its JSON form
// {"msg_id", "body": {"text", "after_open", "activity"}, "extra": {key: value}}.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public String msg_id;
    public String text;
    public String after_open;
    public String activity;
    public Map<String, String> extra = new HashMap<>();

    public UMessage() {
    }

    public UMessage(JSONObject json) throws JSONException {
        msg_id = json.optString("msg_id");
        JSONObject body = json.getJSONObject("body");
        text = body.optString("text");
        after_open = body.optString("after_open");
        activity = body.optString("activity");
        JSONObject ex = json.optJSONObject("extra");
        if (ex != null) {
            for (Iterator<String> keys = ex.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, ex.getString(key));
            }
        }
    }
}
