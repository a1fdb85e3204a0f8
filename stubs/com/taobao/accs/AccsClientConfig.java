// Stand-in for the ACCS (Taobao) channel SDK configuration (the stand-in needs none of the values).
package com.taobao.accs;

public class AccsClientConfig {

    /**
     * The setters drop their arguments and build() gives an empty config, while the SDK's builder
     * keeps the values.
     */
    public static class Builder {
        public Builder setAppKey(String appKey) {
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            return this;
        }

        public Builder setTag(String tag) {
            return this;
        }

        public AccsClientConfig build() {
            return new AccsClientConfig();
        }
    }
}
