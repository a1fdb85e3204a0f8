package sdk.log.hm.open;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Modifier methods store settings for the calling thread and return the same logger. A chain such
 * as t("x").json().d(...) applies them to that log call.
 */
public interface ILog {

    ILog disk();

    ILog skipDisk();

    ILog json();

    ILog showThread();

    ILog simple();

    /**
     * A null tag is ignored, keeping any tag already set.
     */
    ILog t(@Nullable String tag);

    void v(@NonNull Object message, Object... args);

    void d(@NonNull Object message, Object... args);

    void i(@NonNull Object message, Object... args);

    void w(@NonNull Object message, Object... args);

    void e(@NonNull Object message, Object... args);

    void e(@Nullable Throwable throwable, @NonNull Object message, Object... args);

    void wtf(@NonNull Object message, Object... args);

    /**
     * Outputs the message at the given priority
     *
     * @param priority android.util.Log priority, e.g. DEBUG, WARN, ERROR
     * @param throwable 异常
     * @param message message can be String
     * @param args if which length > 0, a String message will be formatted with args. if the message is neither
     * a String, a Number nor a Boolean, it will be printed as json
     */
    void log(int priority, @Nullable Throwable throwable, @NonNull Object message, Object... args);

    /**
     * 上传错误日志
     *
     * @param callback 上传结果
     */
    void uploadLog(LogUploadCallback callback);
}
