// Stand-in for the Agoo notification manager: accepts the vendor token report, no server to report to on this host.
package org.android.agoo.control;

import android.content.Context;

public class NotifManager {
    public void init(Context context) {
    }

    /**
     * Empty body, unlike Agoo, which sends the vendor token to its server.
     */
    public void reportThirdPushToken(String token, String type, String extra, boolean force) {
    }
}
