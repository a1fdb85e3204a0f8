// Stand-in for the "hope" base SDK options (the stand-in needs none of the values).
package app.calendar.view;

public class BaseSdkOptions {

    public static class Builder {
        public Builder setAppId(long appId) {
            return this;
        }

        public Builder setAppKey(String appKey) {
            return this;
        }

        public Builder setChannel(String channel) {
            return this;
        }

        public BaseSdkOptions build() {
            return new BaseSdkOptions();
        }
    }
}
