/*
 * Tags log output with a placement id and a position id, and sends events and errors to the shared
 * logger only while enabled is true. The reporting listeners extend it, so each callback they
 * receive is logged with both ids before it is forwarded.
 */
package app.ad.callback;

import app.strings.StringDecoder;
import app.log.Logger;

public class AdEventReporter {

    public boolean enabled = true;
    public String placementId;
    public String posID;

    public AdEventReporter(String placementId, String posID) {
        this.placementId = placementId;
        this.posID = posID;
        // Runs after both ids are assigned, so the construction entry carries them.
        logEvent(StringDecoder.decode(""));
    }

    public void logError(String message) {
        if (enabled) {
            Logger.logAdError(this, placementId, posID, message);
        }
    }

    public void logEvent(String message) {
        if (enabled) {
            Logger.logObjectDetail(this, placementId, posID, message);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
