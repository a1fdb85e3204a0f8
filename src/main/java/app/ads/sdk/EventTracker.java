/*
 * Static entry points for analytics events. Every report variant funnels into reportEvent, which
 * completes a parameter map and adds the current Settings2.RandomChoice index when that index is 1
 * or 2. It then hands the map to EventReporter on the main thread, after cutting each non-empty
 * value longer than 50 characters to its first 50. Alongside these, thin helpers start an activity
 * through AppContext and pass a context to BaseSdk.
 */
package app.ads.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.prefs.Settings2;

import java.util.HashMap;

import app.core.AppContext;
import app.core.MainThreadRunner;

import app.calendar.view.BaseSdk;
import app.calendar.view.EventReporter;

import app.location2.CityInfo;

import app.strings.StringDecoder;

public class EventTracker {
    public static final void initApplication(Application app, CityInfo info) {
    }

    public static final void init(Context context) {
        BaseSdk.initInMainActivity(context);
    }

    public static final void startActivityFromIntent(Intent intent) {
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, which the AppContext context may be.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    public static final void report(int eventId) {
        reportEvent(eventId, System.currentTimeMillis(), null);
    }

    public static final void reportEvent(int eventId, long timeStamp, HashMap<String, String> params) {
        // The caller's map is filled in and truncated in place, not copied; a null map is replaced
        // by a fresh empty one.
        if (params == null) {
            params = new HashMap<>();
        }
        int choiceIndex = Settings2.RandomChoice.getChoiceIndex();
        if (choiceIndex == 1 || choiceIndex == 2) {
            params.put(StringDecoder.decode(""), "" + choiceIndex);
        }
        attachParams(eventId, params);
        final HashMap<String, String> finalParams = params;
        MainThreadRunner.post(() -> {
            // 校验字段： value > 50
            if (!finalParams.isEmpty()) {
                for (String s : finalParams.keySet()) {
                    String v = finalParams.get(s);
                    if (TextUtils.isEmpty(v)){
                        continue;
                    }
                    // Truncation runs on the main thread just before logging, so a 60-character
                    // value reaches EventReporter as its first 50 characters, while values of 50
                    // or fewer pass unchanged.
                    if (v.length() > 50){
                        finalParams.put(s, v.substring(0, 50));
                    }
                }
            }
            EventReporter.logEvent(AppContext.getContext(), eventId, timeStamp, finalParams);
        });
    }

    public static final void reportWithValue(int event, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), value);
        reportWithParams(event, params);
    }

    public static final void reportWithKeyValue(int event, String key, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        reportWithParams(event, params);
    }

    public static final void reportWithParams(int eventId, HashMap<String, String> params) {
        reportEvent(eventId, System.currentTimeMillis(), params);
    }

    public static final void attachParams(int eventId, HashMap<String, String> params) {
    }

    /**
     * Precondition: the intent names an explicit component, since getComponent() is dereferenced
     * without a check.
     */
    private static final String getComponentClassName(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
