// Stand-in for the Agoo (Taobao) notification click screen: accepts vendor message parsers (no notifications to click here).
package com.taobao.agoo;

import android.app.Activity;

public class BaseNotifyClickActivity extends Activity {
    /**
     * The listener is dropped, so vendor parsers are never called.
     */
    public static void addNotifyListener(NotifyListener listener) {
    }

    /** A vendor's parser of clicked notification messages. */
    public interface NotifyListener {
    }
}
