package app.tts;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.third.party.tts";
  public static final String BUILD_TYPE = "release";
}
