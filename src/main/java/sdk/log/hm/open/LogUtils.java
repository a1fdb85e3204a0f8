/*
 * Static helpers shared by the logging classes. They cover level names for Android Log priorities,
 * finding the calling frame by skipping the logging classes' own stack frames, stack-trace text,
 * quiet closing, recursive zip and delete, and a few application-info lookups. FileLogger relies
 * on the file, zip, level and app-name helpers for its writes and uploads.
 */
package sdk.log.hm.open;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogUtils {

    public static final String LEVEL_VERBOSE = "VERBOSE";
    public static final String LEVEL_DEBUG = "DEBUG";
    public static final String LEVEL_INFO = "INFO";
    public static final String LEVEL_WARN = "WARN";
    public static final String LEVEL_ERROR = "ERROR";
    public static final String LEVEL_ASSERT = "ASSERT";

    /**
     * These four names are the frames getCallerElement() skips. Matching is exact, so nested or
     * anonymous classes of these types are not skipped.
     */
    public final static String LOG_UTILS_CLASS_NAME = LogUtils.class.getName();
    public final static String LOGGER_CLASS_NAME = Logger.class.getName();
    public final static String LOG_SDK_CLASS_NAME = LogSDK.class.getName();
    public final static String CRASH_HANDLER_CLASS_NAME = CrashHandler.class.getName();

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static String getSimpleClassName(StackTraceElement caller) {
        // A null caller returns LogSDK's fully qualified name, not a simple name. Otherwise
        // "a.b.Foo" gives "Foo", and a name with no dot is returned whole because lastIndexOf
        // gives -1.
        if (caller == null) return LOG_SDK_CLASS_NAME;
        String className = caller.getClassName();
        return className.substring(className.lastIndexOf('.') + 1);
    }

    // 取后清除
    public static @Nullable
    <T> T takeThreadLocal(ThreadLocal<T> threadLocal) {
        // When nothing is stored, null is returned and remove() is not called.
        T t = threadLocal.get();
        if (t == null) {
            return null;
        }
        threadLocal.remove();
        return t;
    }

    public static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }

        // 异常链中有UnknownHostException时不输出堆栈
        Throwable t = tr;
        // Walks the whole cause chain, so an UnknownHostException nested at any depth suppresses
        // the trace and gives "".
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    public static void throwError(String msg) {
        throw new RuntimeException(String.format("HMLogLib: %s", msg));
    }

    public static @NonNull
    <T> T checkNotNull(final @Nullable T reference) {
        // Throws NullPointerException on null and otherwise returns the reference unchanged.
        return Objects.requireNonNull(reference);
    }

    public static String levelName(int priority) {
        String name;
        switch (priority) {
            case Log.VERBOSE:
                name = LEVEL_VERBOSE;
                break;
            case Log.DEBUG:
                name = LEVEL_DEBUG;
                break;
            case Log.INFO:
                name = LEVEL_INFO;
                break;
            case Log.WARN:
                name = LEVEL_WARN;
                break;
            case Log.ERROR:
                name = LEVEL_ERROR;
                break;
            case Log.ASSERT:
                name = LEVEL_ASSERT;
                break;
            default:
                // Any value outside Log.VERBOSE..Log.ASSERT throws instead of returning a
                // placeholder name.
                throw new RuntimeException("没有这个级别的日志");
        }
        return name;
    }

    /**
     * 根据堆栈信息定位调用方的类名和方法名
     */
    public static StackTraceElement getCallerElement() {
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        // Starting at 2 skips the first entries, which come from the stack capture itself. Later
        // frames belonging to the four logging classes are passed over, so the first frame from
        // any other class is returned. When no such frame exists, the result is null.
        for (int i = 2; i < stacks.length; i++) {
            StackTraceElement stack = stacks[i];
            String className = stack.getClassName();
            if (!className.equals(LOG_UTILS_CLASS_NAME)
                    && !className.equals(LOGGER_CLASS_NAME)
                    && !className.equals(LOG_SDK_CLASS_NAME)
                    && !className.equals(CRASH_HANDLER_CLASS_NAME)) {
                return stack;
            }
        }
        return null;
    }

    /**
     * 格式化调用方的类名和方法名
     */
    public static String formatCaller(StackTraceElement caller) {
        return caller == null ? "没有获取到CallClassAndMethod" : String.format("%s.%s(%s:%s)",
                caller.getClassName(),
                caller.getMethodName(),
                caller.getFileName(),
                caller.getLineNumber());
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean addToZip(File src, String relPath, ZipOutputStream zos, String comment) throws IOException {
        // ZipEntry的名字是相对于该zip文件的路径
        String filePath = relPath.isEmpty() ? src.getName() : relPath + File.separator + src.getName();
        if (src.isDirectory()) {
            // 空文件夹也要添加entry
            File[] files = src.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    // A false from any child stops the walk and is passed up. An IOException from
                    // a child propagates to the caller.
                    if (!addToZip(file, filePath, zos, comment)) {
                        return false;
                    }
                }
            } else {
                // add a dir entry
                ZipEntry zipEntry = new ZipEntry(filePath + "/");
                zipEntry.setComment(comment);
                zos.putNextEntry(zipEntry);
                zos.closeEntry();
            }
        } else {
            BufferedInputStream bis = null;
            try {
                bis = new BufferedInputStream(new FileInputStream(src));
                ZipEntry zipEntry = new ZipEntry(filePath);
                zipEntry.setComment(comment);
                zos.putNextEntry(zipEntry);

                // Copies the file in 8192-byte chunks until read returns -1. The input is closed
                // in finally even if writing throws.
                byte[] buffer = new byte[8192];
                int length;
                while ((length = bis.read(buffer, 0, 8192)) != -1) {
                    zos.write(buffer, 0, length);
                }
                zos.closeEntry();
            } finally {
                closeQuietly(bis);
            }
        }
        return true;
    }

    public static void deleteRecursively(File file) {
        if (file == null) return;
        if (!file.exists()) return;

        // Children are deleted first because File.delete() fails on a directory that is not empty.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }

        // The outcome of delete() is only logged; failures are not reported to the caller.
        Log.i("Utils", String.format("删除 %s : %s", file, file.delete()));
    }

    public static boolean isDebuggable(Application app) {
        return (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getAppName(Context context) {
        try {
            // Any failure, including a missing label, is caught and replaced by a fixed
            // placeholder name.
            return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "没有获取到APP名字";
    }


}
