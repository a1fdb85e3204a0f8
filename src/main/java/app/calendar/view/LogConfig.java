package app.calendar.view;

import androidx.annotation.Nullable;

public interface LogConfig {

    /**
     * 日志保存路径
     */
    @Nullable
    String changeLogDiskPath();

    /**
     * 崩溃后自动重启
     */
    boolean crashAutoRestart();

    /**
     * 全局异常捕获
     */
    boolean crashExceptionCapture();

    /**
     * 策略打印
     */
    boolean enableStrategyPrint();

    /**
     * 策略保存，定义哪些类型log保存
     */
    boolean enableStrategyDisk();

    int[] strategyDiskPriorities();

    @Nullable
    Integer limitLogFileCount();

    /**
     * 一个log文件多大
     */
    @Nullable
    Long maxLogFileSize();

}
