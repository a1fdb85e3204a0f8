// Stand-in for the content (news) SDK options (the stand-in needs none of the values).
package app.calendar.view;

public class ContentSdkOptions {

    public static class Builder {
        public Builder setSdkConnectionURL(String url) {
            return this;
        }

        public Builder setDuAppId(String appId) {
            return this;
        }

        public Builder setTTDPAppId(String appId) {
            return this;
        }

        public Builder setTTDPPartner(String partner) {
            return this;
        }

        public Builder setTTDPSecureKey(String secureKey) {
            return this;
        }

        public ContentSdkOptions build() {
            return new ContentSdkOptions();
        }
    }
}
