/*
 * Turns log messages into text and sends them to a console printer and a file printer according to
 * HMLogConfig and per-call options. Each option method sets a thread-local flag and returns this,
 * so a chain such as t("Net").json().d(text) affects only the next log call on the calling thread.
 * log takes every flag through LogUtils.takeThreadLocal before output. Messages are built with
 * String.format, plain value conversion, Gson serialization or indented JSON, and a throwable's
 * stack trace is appended. uploadLog delegates to the file printer.
 */
package sdk.log.hm.open;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志处理
 *
 */
public class Logger implements ILog {

    public final LogPrinter printer = new PrintLogger();

    public final LogPrinter diskPrinter = new FileLogger();

    /**
     * Tag for this thread's next log call only; without it, resolveTag uses the caller's simple
     * class name.
     */
    public final ThreadLocal<String> tag = new ThreadLocal<>();

    /**
     * Checked after the disk decision, so skipDisk cancels disk output even when disk() was also
     * chained.
     */
    public final ThreadLocal<Boolean> skipDiskFlag = new ThreadLocal<>();

    public final ThreadLocal<Boolean> diskFlag = new ThreadLocal<>();

    public final ThreadLocal<Boolean> threadFlag = new ThreadLocal<>();

    public final ThreadLocal<Boolean> simpleFlag = new ThreadLocal<>();

    public final ThreadLocal<Boolean> jsonFlag = new ThreadLocal<>();

    public final Gson jsonGson = new Gson();

    @Override
    public ILog disk() {
        diskFlag.set(true);
        return this;
    }

    @Override
    public ILog skipDisk() {
        skipDiskFlag.set(true);
        return this;
    }

    @Override
    public ILog json() {
        jsonFlag.set(true);
        return this;
    }

    @Override
    public ILog showThread() {
        threadFlag.set(true);
        return this;
    }

    @Override
    public ILog simple() {
        simpleFlag.set(true);
        return this;
    }

    @Override
    public ILog t(@Nullable String tag) {
        // A null tag leaves any tag already set for this thread untouched.
        if (tag != null) {
            this.tag.set(tag);
        }
        return this;
    }

    @Override
    public void v(@NonNull Object message, Object... args) {
        log(Log.VERBOSE, null, message, args);
    }

    @Override
    public void d(@NonNull Object message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    @Override
    public void i(@NonNull Object message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    @Override
    public void w(@NonNull Object message, Object... args) {
        log(Log.WARN, null, message, args);
    }

    @Override
    public void e(@NonNull Object message, Object... args) {
        log(Log.ERROR, null, message, args);
    }

    @Override
    public void e(@Nullable Throwable throwable, @NonNull Object message, Object... args) {
        log(Log.ERROR, throwable, message, args);
    }

    @Override
    public void wtf(@NonNull Object message, Object... args) {
        log(Log.ASSERT, null, message, args);
    }

    @Override
    public void log(int priority, @Nullable Throwable throwable, @NonNull Object message, Object... args) {
        final HMLogConfig config = LogSDK.getConfig();

        // Returns before any flag is taken, so options chained for this call stay set for the next
        // call on the thread.
        if (!config.isEnableStrategyPrint() && !config.isEnableStrategyDisk()) {
            return;
        }

        String tag = this.resolveTag();

        // The options are taken before formatting, whose errors log again on this thread.
        String threadName = null;
        Boolean takeThreadFlag = LogUtils.takeThreadLocal(threadFlag);
        // The thread name reaches the printers only when showThread was chained; otherwise they
        // get null.
        if (takeThreadFlag != null && takeThreadFlag) {
            threadName = Thread.currentThread().getName();
        }
        Boolean simple = LogUtils.takeThreadLocal(simpleFlag);
        Boolean takeDisk = LogUtils.takeThreadLocal(diskFlag);
        Boolean takeSkipDiskFlag = LogUtils.takeThreadLocal(skipDiskFlag);

        String formatMessage;
        
        Boolean takeJson = LogUtils.takeThreadLocal(jsonFlag);
        if (takeJson != null && takeJson) {
            // JSON mode ignores args and reformats message.toString(); for example, {"a":1} is
            // re-printed with two-space indentation.
            formatMessage = this.formatJson(message.toString());
        } else {
            formatMessage = this.formatMessage(message, args);
        }
        if (throwable != null) {
            // For example, "save failed" with an IOException becomes "save failed : " followed by
            // the stack trace text.
            formatMessage += " : " + LogUtils.getStackTraceString(throwable);
        }

        String caller = LogUtils.formatCaller(LogUtils.getCallerElement());

        if (config.isEnableStrategyPrint()) {
            printer.print(priority, tag, formatMessage, threadName, caller, simple);
        }
        // Disk output happens when the disk strategy is on or disk() was chained, and skipDisk()
        // cancels it. For example, disk strategy off with disk().skipDisk() writes nothing.
        if (config.isEnableStrategyDisk() || (takeDisk != null && takeDisk)) {
            if (takeSkipDiskFlag == null || !takeSkipDiskFlag) {
                diskPrinter.print(priority, tag, formatMessage, threadName, caller, simple);
            }
        }
    }

    @Override
    public void uploadLog(LogUploadCallback callback) {
        // The cast holds because diskPrinter is a FileLogger created in its field initializer.
        FileLogger fileLogger = (FileLogger) diskPrinter;
        fileLogger.upload(callback);
    }

    /**
     * Formats the given message, which may be String or an Object or any Array
     */
    public String formatMessage(Object message, Object... args) {
        String messageString;
        // Only String messages use args; for numbers, booleans and other objects, args are
        // ignored.
        if (message instanceof String) {
            if (args != null && args.length != 0) {
                // For example, ("id=%s list=%s", 7, list) formats with 7 as is and the list as
                // indented JSON text.
                messageString = String.format((String) message, formatArguments(args));
            } else {
                messageString = (String) message;
            }
        } else {
            if (message instanceof Number || message instanceof Boolean) {
                messageString = String.valueOf(message);
            } else {
                messageString = toJsonString(message);
            }
        }
        return messageString;
    }

    private Object[] formatArguments(Object... args) {
        Object[] formatted = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                formatted[i] = "null";
            } else {
                // Numbers, booleans and strings pass through unchanged so specifiers such as %d
                // still match; null becomes the text "null".
                if ((args[i] instanceof Number || args[i] instanceof Boolean || args[i] instanceof String)) {
                    formatted[i] = args[i];
                } else {
                    formatted[i] = toJsonString(args[i]);
                }
            }
        }
        return formatted;
    }

    /**
     * json格式化
     */
    private String formatJson(String json) {
        // Empty input returns a fixed placeholder instead of being parsed.
        if (LogUtils.isEmpty(json)) {
            return "空的json内容";
        }
        try {
            json = json.trim();
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                return jsonObject.toString(2);
            }
            if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                return jsonArray.toString(2);
            }
            // Text not starting with { or [ is logged as an error through this same logger and
            // replaced with an error string. That nested call uses default options, because the
            // outer call already took its flags.
            e("json格式化错误");
            return "json格式化错误";
        } catch (JSONException e) {
            e(e, "json格式化错误");
            return "json格式化错误";
        }
    }

    private String toJsonString(@Nullable Object obj) {
        try {
            // Gson output is re-indented by formatJson, so only objects and arrays come out as
            // JSON; other serialized forms, such as a quoted value, yield the error text.
            String json = jsonGson.toJson(obj);
            return this.formatJson(json);
        } catch (Exception e) {
            e(e, "json序列化错误");
            return "json序列化错误";
        }
    }

    private String resolveTag() {
        // An explicit tag wins; otherwise the tag is the simple class name from the caller's stack
        // frame.
        String tagName = LogUtils.takeThreadLocal(this.tag);
        if (tagName != null) {
            return tagName;
        } else {
            StackTraceElement element = LogUtils.getCallerElement();
            return LogUtils.getSimpleClassName(element);
        }
    }
}
