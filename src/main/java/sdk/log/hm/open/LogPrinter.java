package sdk.log.hm.open;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 日志打印类   {@link Logger#simple()} {@link Logger#t(String)}
 */
public interface LogPrinter {
    /**
     * 将日志输出
     *
     * @param priority   级别
     * @param tag        标签
     * @param message    信息
     * @param threadName 线程名称
     * @param caller     调用名
     * @param simple     是否是简单打印, 不带其他元素 {@link Logger#simple()}
     */
    void print(int priority, @NonNull String tag, @NonNull String message, @Nullable String threadName, @Nullable String caller, @Nullable Boolean simple);
}
