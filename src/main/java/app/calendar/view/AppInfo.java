/*
 * Version info plus a unit id, mapped by Gson to the unit_id, ver_code and ver_name JSON fields.
 */
package app.calendar.view;

import com.google.gson.annotations.SerializedName;

public class AppInfo {
    @SerializedName("unit_id")
    public String unitId;
    /**
     * Both version fields start from the build constants, and Gson leaves these values in place
     * when the JSON omits the field.
     */
    @SerializedName("ver_code")
    public long verCode = BuildConfig.VERSION_CODE;
    @SerializedName("ver_name")
    public String verName = BuildConfig.VERSION_NAME;

    public String getUnitId() {
        return this.unitId;
    }

    public long getVerCode() {
        return this.verCode;
    }

    public String getVerName() {
        return this.verName;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setVerCode(long verCode) {
        this.verCode = verCode;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }
}
