/*
 * Holds the logging settings that Logger and CrashHandler read, produced by the nested Builder.
 * The Builder's defaults are disk logging on, crash capture on, auto-restart on, 1 MiB files, five
 * files, and all six Android priorities written to disk. build copies the builder fields into a
 * new config. When strategyPrint was never called, it takes the print switch from the
 * application's debuggable state. It also installs the crash handler as a side effect, so building
 * is not free of global effects.
 */
package sdk.log.hm.open;

import android.app.Application;
import android.util.Log;

/**
 * 日志配置
 *
 */
public class HMLogConfig {

    public final Application application;

    public boolean enableStrategyDisk;

    public String diskPath;

    /**
     * Size limit of one log file in bytes, taken from the builder without any range check.
     */
    public long maxFileSize;

    public int limitFileCount;

    /**
     * Android Log priority constants chosen for disk output; the default list contains all six
     * levels.
     */
    public int[] priorityDisk;

    public boolean enableStrategyPrint;

    public boolean enableCrashExceptionCapture;

    public boolean crashExceptionAutoRestart;

    public static Builder builder(Application application) {
        return new Builder(application);
    }

    /**
     * Private, so instances come only from Builder.build, which fills every field.
     */
    private HMLogConfig(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public boolean isEnableStrategyDisk() {
        return enableStrategyDisk;
    }

    public String getDiskPath() {
        return diskPath;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public int getLimitFileCount() {
        return limitFileCount;
    }

    public int[] getPriorityDisk() {
        return priorityDisk;
    }

    public boolean isEnableStrategyPrint() {
        return enableStrategyPrint;
    }

    public boolean isEnableCrashExceptionCapture() {
        return enableCrashExceptionCapture;
    }

    public boolean isCrashExceptionAutoRestart() {
        return crashExceptionAutoRestart;
    }

    public static class Builder {

        /**
         * Required: build checks it for null when the print default is resolved and when crash
         * capture is enabled.
         */
        public final Application application;

        /**
         * 启用日志持久化策略(默认启用).
         */
        public boolean enableStrategyDisk = true;

        /**
         * 日志文件储存路径
         */
        public String diskPath;

        /**
         * 启用日志打印策略(未设置时由应用本身决定)
         */
        public Boolean enableStrategyPrint;

        /**
         * 开启未捕获异常捕获(默认启用)
         */
        public boolean enableCrashExceptionCapture = true;

        /**
         * 程序崩溃是否自动杀死并重启,默认开启.如果关闭,由系统自动关闭报错,需要手动处理重启逻辑
         */
        public boolean crashExceptionAutoRestart = true;

        /**
         * 日志存放文件最大限制
         */
        public long maxFileSize = 1024 * 1024;

        /**
         * 日志文件最大数量,默认为5
         */
        public int limitFileCount = 5;

        /**
         * 持久化到日志文件时要存储的级别
         */
        public int[] priorityDisk = new int[]{Log.INFO, Log.DEBUG, Log.ERROR, Log.WARN, Log.VERBOSE, Log.ASSERT};

        public Builder(Application application) {
            this.application = application;
        }

        /**
         * An empty varargs list keeps the current priority array, so strategyDisk(true) only
         * toggles the switch; passing any values replaces the whole array.
         */
        public Builder strategyDisk(boolean enableStrategyDisk, int... priorityDisk) {
            this.enableStrategyDisk = enableStrategyDisk;
            if (priorityDisk.length != 0) {
                this.priorityDisk = priorityDisk;
            }
            return this;
        }

        public Builder diskPath(String diskPath) {
            this.diskPath = diskPath;
            return this;
        }

        public Builder strategyPrint(boolean enable) {
            enableStrategyPrint = enable;
            return this;
        }

        public Builder crashExceptionCapture(boolean crashExceptionCapture) {
            enableCrashExceptionCapture = crashExceptionCapture;
            return this;
        }

        public Builder crashAutoRestart(boolean crashExceptionAutoRestart) {
            this.crashExceptionAutoRestart = crashExceptionAutoRestart;
            return this;
        }

        /**
         * 配置限制日志文件的大小
         *
         * @param maxFileSize 日志大小 byte
         * @return 建造者
         */
        public Builder maxLogFileSize(long maxFileSize) {
            // Stored as given, so zero or a negative size is not rejected here.
            this.maxFileSize = maxFileSize;
            return this;
        }

        /**
         * 配置日志文件数量
         * 最小为1
         *
         * @param limitFileCount 文件数量
         * @return 建造者
         */
        public Builder limitLogFileCount(int limitFileCount) {
            // Counts below 1 are reported through LogUtils.throwError before the value is stored.
            if (limitFileCount < 1) {
                LogUtils.throwError("limitFileCount最小为1");
            }
            this.limitFileCount = limitFileCount;
            return this;
        }

        public HMLogConfig build() {
            HMLogConfig config = new HMLogConfig(application);
            config.diskPath = diskPath;
            config.enableCrashExceptionCapture = enableCrashExceptionCapture;
            config.enableStrategyDisk = enableStrategyDisk;
            // An explicit strategyPrint call wins. Otherwise LogUtils.isDebuggable on the
            // application decides whether console printing is on.
            config.enableStrategyPrint = enableStrategyPrint != null
                    ? enableStrategyPrint
                    : LogUtils.isDebuggable(LogUtils.checkNotNull(application));
            config.crashExceptionAutoRestart = crashExceptionAutoRestart;
            config.maxFileSize = maxFileSize;
            config.limitFileCount = limitFileCount;
            config.priorityDisk = priorityDisk;
            // 启动异常捕获
            if (enableCrashExceptionCapture) {
                CrashHandler.getInstance().init(LogUtils.checkNotNull(application));
            }
            return config;
        }
    }
}
