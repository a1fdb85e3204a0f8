// Stand-in for the Agoo vivo badge receiver: receives the badge broadcast, no badge on this host.
package org.android.agoo.vivo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class VivoBadgeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
