/*
 * sign hashes the sorted parameters together with a secret, and buildKey joins an app id and a
 * secret into one string. encrypt returns the JSON's UTF-8 bytes as single-line Base64.
 */
package feature.location2;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs and packs the API header parameters. The protocol's secret and cipher key are hidden blanks,
 * so the packing is its text encoding only (Base64), with no cipher.
 */
public class ParamSigner {

    /** MD5 hex of the parameters sorted by name ("name=value" joined by "&") followed by the secret. */
    public static String sign(Map<String, String> params, String secret) {
        StringBuilder text = new StringBuilder();
        // The TreeMap sorts by name, so input order does not matter: {b=2, a=1} with secret "s"
        // hashes "a=1&b=2s". A null value appends "null", and a null key makes the TreeMap throw.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        text.append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            // Sign 1 reads the 16 digest bytes as a positive number, and %032x pads to 32 hex
            // digits so leading zero bytes are kept.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    public static String buildKey(int appId, String secret) {
        // Plain concatenation: app id 12 and secret "ab" give "12ab".
        return appId + secret;
    }

    public static String encrypt(String key, String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
