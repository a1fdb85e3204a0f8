/*
 * Config whose timeout Gson reads from the timeout field, staying 3000 when that field is absent.
 */
package app.calendar.view;

import com.google.gson.annotations.SerializedName;

public class AdTimeoutConfig extends BaseAdConfig {
    @SerializedName("timeout")
    public int timeout = 3000;

    public int getTimeout() {
        return this.timeout;
    }
}
