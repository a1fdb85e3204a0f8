/*
 * Keeps a second group of settings through the inherited preference helpers, in the store named by
 * getName. Plain flags, an int count, and long interval and protect times (a base pair and a
 * separate custom pair) each use a fixed key. An order list is kept as Gson JSON, and a list of ad
 * type ints as comma-joined text; each is decoded back on read.
 */
package app.calendar.view;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LockSettingsCache extends BasePreferences {
    @NonNull
    public String getName() {
        return "IAD_L";
    }

    public LockSettingsCache(Context context) {
        super(context);
    }

    public boolean isSettingDisable() {
        return getBoolean("L_SETTING_DISABLE", false);
    }

    public void setSettingDisable(boolean disable) {
        put("L_SETTING_DISABLE", disable);
    }

    /**
     * A null or empty list stores an empty string, which getOrder maps back to null, so an empty
     * list comes back as null rather than empty.
     */
    public void setOrder(List<Integer> list) {
        if (list == null || list.isEmpty()) {
            put("L_ORDER", "");
        } else {
            put("L_ORDER", new Gson().toJson(list));
        }
    }

    public List<Integer> getOrder() {
        String json = getString("L_ORDER", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<List<Integer>>() {
        }.getType());
    }

    public void setIntervalTime(long time) {
        put("L_INTERVAL_TIME", time);
    }

    public long getIntervalTime() {
        return getLong("L_INTERVAL_TIME", 0L);
    }

    public void setProtectTime(long time) {
        put("L_PROTECT_TIME", time);
    }

    public long getProtectTime() {
        return getLong("L_PROTECT_TIME", 0L);
    }

    public boolean isBatteryEnable() {
        return getBoolean("L_BATTERY_ENABLE", false);
    }

    /**
     * A null argument stores true, while an unset key reads false through isBatteryEnable.
     */
    public void setBatteryEnable(Boolean enable) {
        if (enable == null) {
            put("L_BATTERY_ENABLE", true);
        } else {
            put("L_BATTERY_ENABLE", enable.booleanValue());
        }
    }

    public boolean isUlAdEnable() {
        return getBoolean("UL_AD_ENABLE", false);
    }

    public void setUlAdEnable(boolean enable) {
        put("UL_AD_ENABLE", enable);
    }

    public int getUlAdIntervalCount() {
        return getInt("UL_AD_INTERVAL_COUNT", 0);
    }

    public void setUlAdIntervalCount(int count) {
        put("UL_AD_INTERVAL_COUNT", count);
    }

    // Stored as a comma-separated list of ints
    public int[] getUlAdTypes() {
        // Missing or empty text gives an empty array; "3,5" splits into {3, 5}, and any entry that
        // is not a plain int, such as one holding a space, makes parseInt throw
        // NumberFormatException.
        String stored = getString("UL_AD_TYPES", null);
        if (stored == null || stored.isEmpty()) {
            return new int[0];
        }
        String[] split = stored.split(",");
        int[] types = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            types[i] = Integer.parseInt(split[i]);
        }
        return types;
    }

    public void setUlAdTypes(int[] types) {
        // Null or empty input writes nothing, so the previously stored types stay in place.
        if (types == null || types.length == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i : types) {
            sb.append(i);
            sb.append(",");
        }
        // Drops the trailing comma: {3, 5} builds "3,5," and is saved as "3,5"; the early return
        // guarantees at least one element, so a comma exists to delete.
        sb.deleteCharAt(sb.length() - 1);
        put("UL_AD_TYPES", sb.toString());
    }

    public void setCustomEnable(boolean enable) {
        put("CUSTOM_L_ENABLE", enable);
    }

    public boolean isCustomEnable() {
        return getBoolean("CUSTOM_L_ENABLE", false);
    }

    public void setCustomIntervalTime(long time) {
        put("CUSTOM_L_INTERVAL_TIME", time);
    }

    public long getCustomIntervalTime() {
        return getLong("CUSTOM_L_INTERVAL_TIME", 0L);
    }

    public void setCustomProtectTime(long time) {
        put("CUSTOM_L_PROTECT_TIME", time);
    }

    public long getCustomProtectTime() {
        return getLong("CUSTOM_L_PROTECT_TIME", 0L);
    }
}
