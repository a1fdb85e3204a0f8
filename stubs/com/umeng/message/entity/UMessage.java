// Stand-in for the Umeng push SDK: a received message, its raw JSON and the fields the SDK acts on.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    private final JSONObject raw;

    /** The notification's title and text. */
    public final String title;
    public final String text;
    /** What a click opens: "go_activity" opens the activity named, anything else the app. */
    public final String after_open;
    public final String activity;

    /**
     * Only these four fields are read; the SDK also reads msg_id, url, custom and extra.
     */
    public UMessage(JSONObject raw) {
        this.raw = raw;
        title = raw.optString("title");
        text = raw.optString("text");
        after_open = raw.optString("after_open");
        activity = raw.optString("activity");
    }

    public JSONObject getRaw() {
        return raw;
    }
}
