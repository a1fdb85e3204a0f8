// Stand-in for the vivo push SDK client: push on/off and a registration id kept in memory.
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushClient {
    private static PushClient instance;

    private String regId;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public boolean isSupport() {
        // Always true, while the vivo SDK gives false on devices without vivo push.
        return true;
    }

    public void initialize() {
    }

    /** Makes a registration id and answers state 0 (done) on the main looper. */
    public void turnOnPush(IPushActionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (regId == null) {
                regId = UUID.randomUUID().toString().replace("-", "");
            }
            listener.onStateChanged(0);
        });
    }

    /** Drops the registration id and answers state 0 (done) on the main looper. */
    public void turnOffPush(IPushActionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            regId = null;
            listener.onStateChanged(0);
        });
    }

    public String getRegId() {
        return regId;
    }
}
