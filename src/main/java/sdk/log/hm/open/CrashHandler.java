/*
 * Installs a process-wide uncaught exception handler that records each crash through LogSDK and
 * then either schedules an app relaunch or passes the exception to the handler that was installed
 * before it. init must run first, because it stores the Application context used for restarting
 * and captures the previous default handler. HMLogConfig.Builder.build calls init when crash
 * capture is enabled. uncaughtException reads LogSDK.getConfig, so LogSDK needs a config by the
 * time a crash happens.
 */
package sdk.log.hm.open;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 捕获未捕获异常
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static volatile CrashHandler instance;

    public Thread.UncaughtExceptionHandler defaultHandler;

    public Context context;

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Schedules the launcher intent two seconds ahead with an RTC alarm, then exits the process.
     * If the alarm service is unavailable, it returns without exiting, and the previous handler is
     * not called on that path.
     */
    private void restartApp() {
        //获取本应用的启动Intent
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        //PendingIntent这个类用于处理即将发生的意图, 就是等一会要执行的intent(即 “未决意图“)
        PendingIntent restartIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (mgr == null) {
            return;
        }
        //2秒后通过AlarmManager.RTC闹钟重新启动应用, 然后结束当前进程
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 2000, restartIntent);
        System.exit(0);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // handleException returns false only for a null throwable, so that case skips logging and
        // goes straight to the previous handler.
        if (handleException(e)) {
            if (LogSDK.getConfig().isCrashExceptionAutoRestart()) {
                restartApp();
            } else {
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(t, e);
                }
            }
        } else {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
        }
    }

    public void init(Application application) {
        context = application;
        // The earlier handler is captured before replacement so crashes can still reach it when
        // auto-restart is off.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    private boolean handleException(Throwable e) {
        if (e == null) {
            return false;
        }
        LogSDK.e(e, "全局异常捕获");
        return true;
    }
}
