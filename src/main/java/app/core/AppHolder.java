/*
 * Resolves the process Application by reflection when the class loads and exposes it, its context
 * and its resources through static getters. If the first lookup throws or returns null, a second
 * reflective lookup is tried. If that also fails, the error is only logged and each getter then
 * throws IllegalStateException. An ActivityCounter is always created. It is registered for
 * lifecycle callbacks only when an Application was found, and its started and stopped counts drive
 * the foreground and background checks.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import app.strings.StringDecoder;

public class AppHolder {

  private static final String logTag = StringDecoder.decode("");

  public static Application application;
  private static final ActivityCounter activityCounter;

  static {
    // Obtain the Application instance via reflection, with a second lookup as fallback.
    try {
      application =
          ((Application)
              Class.forName(StringDecoder.decode(""))
                  .getMethod(StringDecoder.decode(""))
                  .invoke(null));
      // A null result is turned into an exception so the catch below runs the fallback lookup.
      if (application == null) {
        throw new IllegalStateException(StringDecoder.decode(""));
      }
    } catch (Exception e) {
      Log.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
      try {
        application =
            ((Application)
                Class.forName(StringDecoder.decode(""))
                    .getMethod(StringDecoder.decode(""))
                    .invoke(null));
      } catch (Exception e2) {
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + e2.getMessage());
      }
    }

    activityCounter = new ActivityCounter();
    // Without an Application the counter is never registered, so its counts stay zero.
    // isBackground then returns true (0 <= 0) and isForeground returns false.
    if (application != null) {
      application.registerActivityLifecycleCallbacks(activityCounter);
    }
  }

  private static void checkInitialized() {
    if (application == null) {
      throw new IllegalStateException(StringDecoder.decode(""));
    }
  }

  public static Context getContext() {
    checkInitialized();
    return application.getApplicationContext();
  }

  public static Application getApplication() {
    checkInitialized();
    return application;
  }

  public static Resources getResources() {
    checkInitialized();
    return application.getResources();
  }

  /**
   * Counts are cumulative. After two starts and one stop, 2 > 1 reads as foreground; after a
   * second stop, 2 <= 2 reads as background. The two checks are exact opposites whenever the
   * counter exists.
   */
  public static boolean isBackground() {
    if (activityCounter == null) {
      return false;
    } else {
      return ((ActivityCounter.getStartedCount(activityCounter))
          <= (ActivityCounter.getStoppedCount(activityCounter)));
    }
  }

  public static boolean isForeground() {
    if (activityCounter == null) {
      return false;
    } else {
      return ((ActivityCounter.getStartedCount(activityCounter))
          > (ActivityCounter.getStoppedCount(activityCounter)));
    }
  }

  public static boolean isMainThread() {
    return Looper.getMainLooper().getThread() == Thread.currentThread();
  }

  /**
   * Plain int counters, each raised by one on its lifecycle callback and never reset or lowered.
   * The checks above read only the started and stopped counts.
   */
  public static class ActivityCounter implements Application.ActivityLifecycleCallbacks {
    private int startedCount;
    private int pausedCount;
    private int resumedCount;
    private int stoppedCount;
    private int createdCount;

    private ActivityCounter() {}

    public static int getStartedCount(ActivityCounter activityCounter) {
      return activityCounter.startedCount;
    }

    public static int getStoppedCount(ActivityCounter activityCounter) {
      return activityCounter.stoppedCount;
    }

    public static int getResumedCount(ActivityCounter activityCounter) {
      return activityCounter.resumedCount;
    }

    @Override public void onActivityCreated(Activity activity, Bundle bundle) {
      ++createdCount;
    }

    @Override public void onActivityDestroyed(Activity activity) {
    }

    @Override public void onActivityPaused(Activity activity) {
      ++pausedCount;
    }

    @Override public void onActivityResumed(Activity activity) {
      ++resumedCount;
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override public void onActivityStarted(Activity activity) {
      ++startedCount;
    }

    @Override public void onActivityStopped(Activity activity) {
      ++stoppedCount;
    }
  }
}
