// Stand-in for the "hope" SDK core: debug switch only.
package core.sdk.base.common.app;

import android.content.Context;

public class AppCore {
    private static final AppCore INSTANCE = new AppCore();

    public static AppCore getInstance() {
        return INSTANCE;
    }

    public void enableDebug(Context context) {
    }
}
