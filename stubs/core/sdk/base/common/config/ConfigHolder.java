// Stand-in for the "hope" SDK config holder: the SDK's privacy flag, kept in memory (the app's own consent is elsewhere).
package core.sdk.base.common.config;

public class ConfigHolder {
    private static final ConfigHolder INSTANCE = new ConfigHolder();

    private final Privacy privacy = new Privacy();

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }

    public Privacy getPrivacy() {
        return privacy;
    }

    public static class Privacy {
        private boolean agreePrivacy;

        public void setAgreePrivacy(boolean agreePrivacy) {
            this.agreePrivacy = agreePrivacy;
        }

        public boolean isAgreePrivacy() {
            return agreePrivacy;
        }
    }
}
