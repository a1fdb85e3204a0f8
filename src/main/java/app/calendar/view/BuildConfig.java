package app.calendar.view;

public final class BuildConfig {
    @Deprecated
    public static final String APPLICATION_ID = "com.mobi.inland.sdk.iad";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final String LIBRARY_PACKAGE_NAME = "com.mobi.inland.sdk.iad";
    public static final int VERSION_CODE = 90000;
    public static final String VERSION_NAME = "V9.0.0-beta3";
}
