// Stand-in for the Agoo Huawei vendor channel: no vendor push on this host.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    /**
     * Empty body, unlike Agoo, which registers with Huawei push.
     */
    public static void register(Application application) {
    }
}
