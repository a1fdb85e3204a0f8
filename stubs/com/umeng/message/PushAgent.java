// Stand-in for the Umeng push SDK agent: registration, tags and received messages kept in memory.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class PushAgent {
    public static boolean DEBUG;

    /** The messages delivered with deliver(...), oldest first. */
    public static final List<UMessage> RECEIVED = new ArrayList<>();

    private static PushAgent instance;

    private final Context context;
    private final TagManager tagManager = new TagManager();
    private String deviceToken;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setResourcePackageName(String packageName) {
    }

    /** Answers onSuccess on the main looper with a device token made once per run. */
    public void register(IUmengRegisterCallback callback) {
        // onFailure is never called here; the SDK calls it when registration fails.
        post(() -> {
            if (deviceToken == null) {
                deviceToken = UUID.randomUUID().toString().replace("-", "");
            }
            MessageSharedPrefs.getInstance(context).addRegisterTime();
            callback.onSuccess(deviceToken);
        });
    }

    public void onAppStart() {
    }

    /**
     * Ignored: every notification message is posted, while the SDK keeps at most this many shown.
     */
    public void setDisplayNotificationNumber(int number) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.clickHandler = handler;
    }

    public ITagManager getTagManager() {
        return tagManager;
    }

    /** Simulates a received push: keeps it in RECEIVED and hands it to the message handler, if one is set. */
    public static void deliver(Context context, UMessage msg, boolean custom) {
        RECEIVED.add(msg);
        UmengMessageHandler handler = getInstance(context).messageHandler;
        if (handler == null) {
            return;
        }
        if (custom) {
            handler.dealWithCustomMessage(context, msg);
        } else {
            handler.dealWithNotificationMessage(context, msg);
        }
    }

    /** Simulates a click on a delivered message's notification: hands it to the click handler, if one is set. */
    public static void click(Context context, UMessage msg) {
        UmengNotificationClickHandler handler = getInstance(context).clickHandler;
        if (handler != null) {
            handler.handleMessage(context, msg);
        }
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Tags in an in-memory set; every call answers on the main looper. */
    private static final class TagManager implements ITagManager {
        private final Set<String> tags = new LinkedHashSet<>();

        @Override
        public void getTags(TagsCallback callback) {
            post(() -> callback.onMessage(true, new ArrayList<>(tags)));
        }

        @Override
        public void addTags(ResultCallback callback, String... added) {
            post(() -> {
                tags.addAll(Arrays.asList(added));
                // Always reports success, while the SDK reports false when the server call fails.
                callback.onMessage(true, new Result());
            });
        }

        @Override
        public void deleteTags(ResultCallback callback, String... deleted) {
            post(() -> {
                tags.removeAll(Arrays.asList(deleted));
                callback.onMessage(true, new Result());
            });
        }
    }
}
