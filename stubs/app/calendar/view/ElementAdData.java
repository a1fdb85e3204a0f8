// Stand-in for the ad SDK: one element ad's data (its platform name).
package app.calendar.view;

public class ElementAdData {
    private final String platform;

    public ElementAdData(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
