package app.ad.callback;

import app.strings.StringDecoder;
import app.log.Logger;

public class AdEventReporter {

    public boolean enabled = true;
    public String posID;
    public String adSource;

    public AdEventReporter(String posID, String adSource) {
        this.posID = posID;
        this.adSource = adSource;
        logEvent(StringDecoder.decode(""));
    }

    public void logError(String message) {
        if (enabled) {
            Logger.logAdError(this, posID, adSource, message);
        }
    }

    public void logEvent(String message) {
        if (enabled) {
            Logger.logObjectDetail(this, posID, adSource, message);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
