/*
 * Compile-time constants describing the logging library's build: its library name, numeric and
 * text version, build type and debug switch.
 */
package sdk.log.hm.open;

/**
 * 当前版本信息
 *
 */
final public class BuildInfo {

    public static final int versionCode = 10000;

    public static final String libraryName = "sdk.log.hm";

    public static final String versionName = "1.0.0";

    public static final boolean debugEnabled = false;

    public static final String buildType = "release";

    public static final String flavor = "";
}
