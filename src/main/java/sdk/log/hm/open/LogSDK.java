/*
 * Static facade over one shared Logger and one global HMLogConfig. Every logging call forwards to
 * the Logger. The option methods return that same Logger, so its per-thread flags apply to the
 * next log call on the calling thread. init must be given a non-null config before logging,
 * because Logger.log and CrashHandler fetch settings through getConfig, which reports an error
 * while config is unset.
 */
package sdk.log.hm.open;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 日志工具类
 *
 */
public final class LogSDK {

    /**
     * Public, but reports an error through LogUtils.throwError so the class is used only through
     * its static members.
     */
    public LogSDK() {
        LogUtils.throwError("不可实例化");
    }

    public static final Logger log = new Logger();

    public static HMLogConfig config;

    /**
     * A later call replaces the config for all following log calls and crash handling.
     */
    public static void init(HMLogConfig config) {
        LogSDK.config = LogUtils.checkNotNull(config);
    }

    public static HMLogConfig getConfig() {
        if (config == null) {
            LogUtils.throwError("请先进行初始化配置");
        }
        return config;
    }

    public static ILog disk() {
        return log.disk();
    }

    public static ILog skipDisk() {
        return log.skipDisk();
    }

    public static ILog json() {
        return log.json();
    }

    public static ILog showThread() {
        return log.showThread();
    }

    /**
     * Returns the shared Logger, so LogSDK.simple().d("x") marks only this thread's next log call
     * as simple.
     */
    public static ILog simple() {
        return log.simple();
    }

    public static ILog t(@Nullable String tag) {
        return log.t(tag);
    }

    public static void v(@NonNull Object message, Object... args) {
        log.v(message, args);
    }

    public static void d(@NonNull Object message, Object... args) {
        log.d(message, args);
    }

    public static void i(@NonNull Object message, Object... args) {
        log.i(message, args);
    }

    public static void w(@NonNull Object message, Object... args) {
        log.w(message, args);
    }

    public static void e(@NonNull Object message, Object... args) {
        log.e(message, args);
    }

    public static void e(@Nullable Throwable throwable, @NonNull Object message, Object... args) {
        log.e(throwable, message, args);
    }

    public static void wtf(@NonNull Object message, Object... args) {
        log.wtf(message, args);
    }

    public static void log(int priority, @Nullable Throwable throwable, @NonNull Object message, Object... args) {
        log.log(priority, throwable, message, args);
    }

    public static void uploadLog(LogUploadCallback callback) {
        log.uploadLog(callback);
    }
}
