/*
 * Build-time constants that gate push SDK debug output.
 */
package app.push;

public final class PushConfig {
    public static final boolean DEBUG_ENABLED = false;

    public static final String BUILD_TYPE = "release";

    public static final String PUSH_PACKAGE = "com.module.push";
}
