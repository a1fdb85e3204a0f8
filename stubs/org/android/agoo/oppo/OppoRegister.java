// Stand-in for the Agoo Oppo vendor channel: no vendor push on this host.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    /**
     * Empty body, unlike Agoo, which registers with Oppo push using these keys.
     */
    public static void register(Context context, String appKey, String appSecret) {
    }
}
