/*
 * Supplies the signed and encrypted device parameters for requests. Each get call builds a map of
 * corrected server time, app id, phone and settings identifiers, a cached id, a derived device
 * UUID, channel and version data. It signs that map with the secret, then encrypts the map's JSON
 * with a key built from the app id and secret. The returned payload holds only the app id, the
 * ciphertext and one value copied from the signed map. Identifiers that need a permission fall
 * back to empty or cached values when the permission is missing.
 */
package app.net.device.info;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import app.cache.KeyValueCache;
import app.util.ChannelUtils;
import app.util.ServerTime;
import app.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.core.AppContext;
import base.android.utils.AppInfo;

import feature.calendar.view.phone.info.PhoneInfo;
import feature.location2.ParamSigner;

public class DeviceParamProvider implements ParamSupplier {

    private int appId = 1443073214;

    private String signKey = StringDecoder.decode("");

    /**
     * A null lookup becomes an empty string, so hashCode in getDeviceUuid and the map values never
     * see null.
     */
    private String readSettingsId() {
        //noinspection HardwareIds
        String androidId = Settings.Secure.getString(
                AppContext.getContext().getContentResolver(),
                StringDecoder.decode("")
        );
        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }

    private String getCachedId() {
        // Returns an empty string when the cache holds no value for the key.
        return KeyValueCache.getStringOr(StringDecoder.decode(""), "");
    }

    @SuppressLint("MissingPermission")
    private String readPhoneId() {
        // An exception or a permission that is not granted gives an empty string, so the request
        // still gets built.
        try {
            int result = ContextCompat.checkSelfPermission(
                    AppContext.getContext(),
                    StringDecoder.decode("")
            );
            if (result == PackageManager.PERMISSION_GRANTED) {
                return PhoneInfo.getDeviceId();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    private Map<String, String> buildSignedParams(int appId, String secret) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), String.valueOf(ServerTime.INSTANCE.getCorrectedTime()));
        params.put(StringDecoder.decode(""), String.valueOf(appId));
        params.put(StringDecoder.decode(""), readPhoneId());
        params.put(StringDecoder.decode(""), getCachedId());
        params.put(StringDecoder.decode(""), getDeviceUuid());
        params.put(StringDecoder.decode(""), readSettingsId());
        params.put(StringDecoder.decode(""), AppContext.getChannel());
        params.put(StringDecoder.decode(""), String.valueOf(AppContext.getAppCode()));
        params.put(StringDecoder.decode(""), String.valueOf(AppInfo.getVersionCode()));
        params.put(StringDecoder.decode(""), AppInfo.getVersionName());
        params.put(StringDecoder.decode(""), ChannelUtils.getChannel(AppContext.getContext()));
        // The sign is computed before the sign entry is added, so it covers the entries put above
        // and not itself.
        String sign = ParamSigner.sign(params, secret);
        params.put(StringDecoder.decode(""), sign);
        String key = ParamSigner.buildKey(appId, secret);
        String json = new Gson().toJson(params);
        // Only the ciphertext carries the full field set; the plain map is not returned.
        String encrypted = ParamSigner.encrypt(key, json);
        Map<String, String> payload = new HashMap<>();
        payload.put(StringDecoder.decode(""), String.valueOf(appId));
        payload.put(StringDecoder.decode(""), encrypted);
        payload.put(StringDecoder.decode(""), params.get(StringDecoder.decode("")));
        return payload;
    }

    @SuppressLint("MissingPermission")
    private String getDeviceUuid() {
        String deviceId;
        String subscriberId;
        String androidId;
        try {
            int result = ContextCompat.checkSelfPermission(
                    AppContext.getContext(),
                    StringDecoder.decode("")
            );
            if (result != PackageManager.PERMISSION_GRANTED) {
                // Without the permission, fall back to a random id kept in the cache
                String cached = KeyValueCache.getStringOr(StringDecoder.decode(""), "");
                // The random id is generated only when the cache is empty, so later calls get the
                // same value back.
                if (TextUtils.isEmpty(cached)) {
                    cached = String.valueOf(UUID.randomUUID());
                    KeyValueCache.putString(StringDecoder.decode(""), cached);
                }
                return cached;
            }

            TelephonyManager telephonyManager = (TelephonyManager) AppContext.getContext().
                    getSystemService(StringDecoder.decode(""));
            // Concatenating with an empty literal turns a null result into the text null, so the
            // hashCode calls below never see null.
            deviceId = "" + telephonyManager.getDeviceId();
            subscriberId = "" + telephonyManager.getSimSerialNumber();
            androidId = readSettingsId();

            // The high 64 bits are the settings id hash, sign-extended. The low 64 bits hold the
            // device id hash in the top 32 bits and the SIM serial hash in the bottom 32 bits. The
            // mask stops a negative hash from filling the top half: a hash of -1 becomes
            // 0x00000000FFFFFFFF before the OR.
            UUID deviceUuid = new UUID(
                    (long) androidId.hashCode(),
                    ((long) deviceId.hashCode() << 32) | ((long) subscriberId.hashCode() & 0xffffffffL));
            return deviceUuid.toString();
        } catch (Exception ignored) {
        }
        // Any exception gives an empty id instead of failing the request.
        return "";
    }

    @Override
    public Map<String, String> get() {
        // Builds a new payload on every call; only KeyValueCache keeps anything between calls.
        return buildSignedParams(appId, signKey);
    }
}
