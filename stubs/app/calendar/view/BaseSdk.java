// Stand-in for the "hope" base SDK: start-up calls only, nothing to start on this host.
package app.calendar.view;

import android.app.Application;
import android.content.Context;

public class BaseSdk {
    public static void init(Application application) {
    }

    public static void initInHopeSDK(Application application, BaseSdkOptions options) {
    }

    public static void initInMainActivity(Context context) {
    }
}
