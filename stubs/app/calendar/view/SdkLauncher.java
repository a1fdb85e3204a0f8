// Stand-in for the "hope" SDK suite launcher: starts the app's SDK callbacks in the order a launcher does.
package app.calendar.view;

import android.app.Application;
import android.content.Context;

public class SdkLauncher {
    public static void initApplicationAttachBaseContext(Context base, String secret) {
    }

    public static void setUpActivityBridge(ActivityBridge bridge) {
    }

    public static void initApplicationOnCreate(Application application, SdkInitCallbacks callbacks) {
        callbacks.initHopeSDK();
        callbacks.initOtherSDK();
        callbacks.initNewProcessSDK();
    }
}
