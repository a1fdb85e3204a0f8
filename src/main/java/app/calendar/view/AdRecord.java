/*
 * Ad record that adds a priority and an ad id, each with a plain getter and setter, to
 * BaseAdRecord.
 */
package app.calendar.view;

public class AdRecord extends BaseAdRecord {
    public int priority;
    public String adId;

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getAdId() {
        return this.adId;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }
}
