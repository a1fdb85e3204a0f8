// Stand-in for the ad SDK options (the stand-in needs none of the ids).
package app.calendar.view;

public class AdSdkOptions {

    public static class Builder {
        public Builder setSdkConnectionURL(String url) {
            return this;
        }

        public Builder setTTAppId(String appId) {
            return this;
        }

        public Builder setQQAppId(String appId) {
            return this;
        }

        public Builder setDuAppId(String appId) {
            return this;
        }

        public Builder setFoxAppKey(String appKey) {
            return this;
        }

        public Builder setFoxAppSecret(String appSecret) {
            return this;
        }

        public Builder setKsAppId(String appId) {
            return this;
        }

        public Builder setJyAppId(String appId) {
            return this;
        }

        public Builder setAdsgreatAppId(String appId) {
            return this;
        }

        public Builder setMTTAppId(String appId) {
            return this;
        }

        public Builder setInMobiAppId(String appId) {
            return this;
        }

        /**
         * Every setter ignores its value, so this builds an empty options object, which
         * AdSdk.initialize ignores as well.
         */
        public AdSdkOptions build() {
            return new AdSdkOptions();
        }
    }
}
