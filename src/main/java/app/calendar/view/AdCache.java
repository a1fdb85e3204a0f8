/*
 * Stores ad settings and counters as key-value entries through helpers inherited from
 * BasePreferences, in the store named by getName. Simple flags, a first-open time and a connection
 * URL each use a fixed key. Per-id flags and counters append the int id to a key prefix. The
 * deep-event config list is kept as a JSON string written and read with Gson. Each getter passes
 * its own default for a missing key.
 */
package app.calendar.view;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class AdCache extends BasePreferences {

    @NonNull
    public String getName() {
        return "IAD_CACHE";
    }

    public AdCache(Context context) {
        super(context);
    }

    public boolean isDisableAll() {
        return getBoolean("DISABLE_ALL", false);
    }

    public void setDisableAll(boolean disableAll) {
        put("DISABLE_ALL", disableAll);
    }

    public long getFirstOpenTime() {
        return getLong("FIRST_OPEN_TIME", 0L);
    }

    public void setFirstOpenTime(long time) {
        put("FIRST_OPEN_TIME", time);
    }

    public boolean isFirstOpen() {
        return getBoolean("FIRST_OPEN", true);
    }

    public void setFirstOpen(boolean firstOpen) {
        put("FIRST_OPEN", firstOpen);
    }

    public boolean isDisableInAppScene() {
        return getBoolean("IAD_SDK_DISABLE_IN_APP_SCENE", false);
    }

    public void setDisableInAppScene(boolean disable) {
        put("IAD_SDK_DISABLE_IN_APP_SCENE", disable);
    }

    /**
     * Reads true when nothing is stored, yet the setter below writes false for a null argument, so
     * null and never-set give different results.
     */
    public boolean isDisableOutAppScene() {
        return getBoolean("IAD_SDK_DISABLE_OUT_APP_SCENE", true);
    }

    public void setDisableOutAppScene(Boolean disable) {
        if (disable == null) {
            put("IAD_SDK_DISABLE_OUT_APP_SCENE", false);
        } else {
            put("IAD_SDK_DISABLE_OUT_APP_SCENE", disable.booleanValue());
        }
    }

    public boolean isEnableLock() {
        return getBoolean("IAD_SDK_ENABLE_LOCK", false);
    }

    public void setEnableLock(boolean enable) {
        put("IAD_SDK_ENABLE_LOCK", enable);
    }

    public void setConnectionUrl(String url) {
        put("AD_SDK_CONNECTION_URL", url);
    }

    public String getConnectionUrl() {
        return getString("AD_SDK_CONNECTION_URL");
    }

    /**
     * The key is the prefix plus the id, so id 7 writes IAD_SEND_DEEP_EVENT_7; these per-id flags
     * are only ever set to true here.
     */
    public void setSendDeepEvent(int id) {
        put("IAD_SEND_DEEP_EVENT_" + id, true);
    }

    public boolean isSendDeepEvent(int id) {
        return getBoolean("IAD_SEND_DEEP_EVENT_" + id, false);
    }

    public void setMoreThanPrice(int id) {
        put("IAD_MORE_THAN_PRICE_" + id, true);
    }

    public boolean isMoreThanPrice(int id) {
        return getBoolean("IAD_MORE_THAN_PRICE_" + id, false);
    }

    public boolean isDownloadConfirmDialog() {
        return getBoolean("DOWNLOAD_CONFIRM_DIALOG", false);
    }

    public void setDeepEventConfigList(ArrayList<DeepEventConfig> configList) {
        put("IAD_DEEP_EVENT_CONFIG_LIST", new Gson().toJson(configList));
    }

    /**
     * Returns null, not an empty list, when the key is missing or holds an empty string; the
     * TypeToken keeps the element type so Gson builds DeepEventConfig objects.
     */
    public ArrayList<DeepEventConfig> getDeepEventConfigList() {
        String json = getString("IAD_DEEP_EVENT_CONFIG_LIST", null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<ArrayList<DeepEventConfig>>() {
        }.getType());
    }

    /**
     * Reads the per-id key and writes it back plus one: an unset count reads 0 and becomes 1, and
     * a stored 4 becomes 5.
     */
    public void incrementAdNumber(int id) {
        put("IAD_AD_NUMBER_" + id, getAdNumber(id) + 1);
    }

    public int getAdNumber(int id) {
        return getInt("IAD_AD_NUMBER_" + id, 0);
    }

    public void incrementFeedNumber(int id) {
        put("IAD_FEED_NUMBER_" + id, getFeedNumber(id) + 1);
    }

    public int getFeedNumber(int id) {
        return getInt("IAD_FEED_NUMBER_" + id, 0);
    }

    public void setClosedBdNews(boolean closed) {
        put("IS_CLOSED_BD_NEWS", closed);
    }

    public boolean isClosedBdNews() {
        return getBoolean("IS_CLOSED_BD_NEWS", false);
    }
}
