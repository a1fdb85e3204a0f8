// Stand-in for the Agoo Xiaomi vendor channel: no vendor push on this host.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    /**
     * Empty body, unlike Agoo, which registers with Xiaomi push using these keys.
     */
    public static void register(Context context, String appId, String appKey) {
    }
}
