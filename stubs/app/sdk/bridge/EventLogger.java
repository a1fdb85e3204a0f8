// Stand-in for the SDK's event bridge interface: an app-side logger of SDK events.
package app.sdk.bridge;

import android.content.Context;

import java.util.HashMap;

public interface EventLogger {
    void logEvent(Context ctx, int eventCode, long value, HashMap<String, String> extras);
}
