// Stand-in for the Umeng push SDK: the tag manager interface, its callbacks and result.
package com.umeng.message.common.inter;

import java.util.List;

public interface ITagManager {
    void getTags(TagsCallback callback);

    void addTags(ResultCallback callback, String... tags);

    void deleteTags(ResultCallback callback, String... tags);

    interface TagsCallback {
        void onMessage(boolean isSuccess, List<String> tags);
    }

    interface ResultCallback {
        void onMessage(boolean isSuccess, Result result);
    }

    /**
     * Empty here; the SDK's Result carries the server's status and message.
     */
    class Result {
    }
}
