// Stand-in for the Agoo vivo vendor channel: no vendor push on this host.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    /**
     * Empty body, unlike Agoo, which registers with vivo push.
     */
    public static void register(Context context) {
    }
}
