/*
 * Returns the device ID reported by the telephony service, which is fetched through the
 * application context on every call.
 */
package feature.calendar.view.phone.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import app.core.AppContext;

public class PhoneInfo {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId() {
        TelephonyManager manager = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getDeviceId();
    }
}
