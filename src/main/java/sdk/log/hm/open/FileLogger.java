/*
 * Writes log lines to disk as CSV rows and uploads the log files. print() filters by the
 * configured disk priorities, escapes the message, builds one row prefixed with a newline, and
 * queues it as a PrintTask on a single-thread executor. appendToFile() picks the current file
 * through getLogFile(), which walks numbered log_N.csv files, deletes the oldest when too many
 * exist, and rolls to a new number once the newest reaches the size limit. upload() queues an
 * UploadTask on the same executor, so it runs only after every row queued before it has been
 * handled.
 */
package sdk.log.hm.open;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.zip.ZipOutputStream;

/**
 * CSV格式的日志打印到磁盘
 */
public class FileLogger implements LogPrinter {

    public static final String TIME_FIELD = "time";
    public static final String PRIORITY_FIELD = "priority";
    public static final String TAG_FIELD = "tag";
    public static final String THREAD_FIELD = "thread";
    public static final String POSITION_FIELD = "position";
    public static final String MESSAGE_FIELD = "message";

    public static final String SEPARATOR = ",";

    /**
     * Evaluates to "time,priority,tag,thread,position,message", the column order print() follows
     * when it builds each row.
     */
    public final String HEADER = String.format("%s%s%s%s%s%s%s%s%s%s%s",
            TIME_FIELD, SEPARATOR, PRIORITY_FIELD, SEPARATOR,
            TAG_FIELD, SEPARATOR, THREAD_FIELD, SEPARATOR,
            POSITION_FIELD, SEPARATOR, MESSAGE_FIELD);

    /**
     * SimpleDateFormat keeps mutable state, so print() formats only while holding this object's
     * lock.
     */
    public final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINESE);

    /**
     * One worker thread runs tasks in submission order, so file appends and uploads never overlap
     * and rows keep the order of the print() calls.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();

    public LinkedList<Long> timestamps = new LinkedList<>();

    @Override
    public void print(int priority, @NonNull String tag, @NonNull String message,
                      @Nullable String threadName, @Nullable String caller,
                      @Nullable Boolean simple) {
        // Only priorities listed exactly in the configured array are written; an empty array drops
        // every call here.
        int[] disks = LogSDK.getConfig().getPriorityDisk();
        boolean isAllowed = false;
        for (int disk : disks) {
            if (disk == priority) {
                isAllowed = true;
                break;
            }
        }
        if (!isAllowed) return;

        // CSV格式：换行替换为<br/>，英文双引号转义为两个双引号，含英文双引号或逗号的字段用英文双引号包裹。
        boolean escaped = false;
        // Newlines are replaced first so that a multi-line message stays in one CSV row. For
        // example "a\nb" is written as a<br/>b without quotes.
        if (message.contains("\n")) {
            message = message.replace("\n", "<br/>");
        }
        if (message.contains("\"")) {
            message = message.replace("\"", "\"\"");
            escaped = true;
        }
        // A comma alone needs quoting but no escaping. For example say "hi", bob becomes "say
        // ""hi"", bob" with the whole field quoted.
        if (message.contains(SEPARATOR)) {
            escaped = true;
        }
        if (escaped) {
            message = String.format("\"%s\"", message);
        }

        // The row starts with the newline rather than ending with it, so the file never ends in a
        // blank line and the header needs no trailing newline.
        StringBuilder sb = new StringBuilder("\n");
        String time;
        synchronized (dateFormat) {
            time = dateFormat.format(new Date());
        }
        sb.append(time);
        sb.append(SEPARATOR);
        // levelName() throws for a priority outside the Android Log levels; such a call fails here
        // on the caller's thread, before anything is queued.
        sb.append(LogUtils.levelName(priority));
        sb.append(SEPARATOR);
        sb.append(tag);
        sb.append(SEPARATOR);
        sb.append(threadName == null ? "" : threadName);
        sb.append(SEPARATOR);
        sb.append(caller == null ? "" : caller);
        sb.append(SEPARATOR);
        sb.append(message);
        executor.execute(new PrintTask(this, sb));
    }

    /**
     * Reopens the target file on every call in append mode and closes it in finally; an
     * IOException is printed and the row is lost.
     */
    void appendToFile(@NonNull String message) {
        // 默认以CSV格式的日志写入磁盘
        File file = getLogFile(resolveLogDir(), "log");
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(file, true);
            // FileWriter has already created the file, so a length of 0 is what marks a new file.
            // Only then is HEADER written; the row's leading newline puts the first row on the
            // next line.
            if (file.exists() && file.length() != 0L) {
                fileWriter.append(message);
            } else {
                fileWriter.append(HEADER + message);
            }
            fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            LogUtils.closeQuietly(fileWriter);
        }
    }

    /**
     * A configured path "/data/x" or "/data/x/" both give "/data/x/logs"; with no path the app's
     * internal files directory plus "/logs" is used.
     */
    String resolveLogDir() {
        String diskPath = LogSDK.getConfig().getDiskPath();
        return diskPath != null
                ? diskPath + (diskPath.endsWith("/") ? "" : "/") + "logs"
                : LogSDK.getConfig().getApplication().getFilesDir().getAbsolutePath() + "/logs";
    }

    /**
     * Returns the smallest number among the directory's files, or 0 when the directory is empty or
     * unreadable.
     */
    private int findFirstIndex(File dir) {
        File[] children = dir.listFiles();
        List<String> names;
        if (children == null || children.length == 0) return 0;
        names = new ArrayList<>();
        for (File child : children) {
            String name = child.getName();
            name = name.replace("log_", "");
            name = name.replace(".csv", "");
            names.add(name);
        }

        if (names.isEmpty()) return 0;

        // 按编号数值排序，避免"10"排在"2"前面
        Collections.sort(names, (left, right) -> left.length() != right.length()
                ? Integer.compare(left.length(), right.length())
                : left.compareTo(right));

        // Sorting by length and then by text orders plain digit strings numerically. For example
        // "2" and "10" sort as "2","10", so 2 is returned; a name that does not parse gives 0.
        try {
            return Integer.parseInt(names.get(0));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    // 要求最新的排在最后面，即封存的日志中最早的编号最小，以此倒序
    private File getLogFile(@NonNull String logDir, @NonNull String logName) {
        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The scan starts at the lowest number and stops at the first gap. For example, with
        // log_3, log_4 and log_5 present it visits all three, so the count is 3, the latest is
        // log_5 and the next file is log_6.
        int index = findFirstIndex(dir);
        File nextFile = new File(dir, String.format("%s_%s.csv", logName, index));
        File oldestFile = null;
        File latestFile = null;
        int sealedFileCount = 0;

        while (nextFile.exists()) {
            if (oldestFile == null) {
                oldestFile = nextFile;
            }

            index = index + 1;
            sealedFileCount = sealedFileCount + 1;
            latestFile = nextFile;
            nextFile = new File(dir, String.format("%s_%s.csv", logName, index));
        }

        // Only the one oldest file is removed per call, and only once the count exceeds the limit.
        // With a limit of 2 in the example, log_3 is deleted.
        if (sealedFileCount > LogSDK.getConfig().getLimitFileCount()) {
            LogUtils.deleteRecursively(oldestFile);
        }

        // The file is chosen by size before this row is written, so a file can grow past the
        // maximum by one row. When no file exists, log_<first index>.csv is created.
        if (latestFile != null) {
            if (latestFile.length() >= LogSDK.getConfig().getMaxFileSize()) {
                return nextFile;
            } else {
                return latestFile;
            }
        } else {
            return nextFile;
        }

    }

    /**
     * Queued behind any pending rows, so they are on disk before the UploadTask runs.
     */
    public void upload(final LogUploadCallback callback) {
        executor.execute(new UploadTask(this, callback));
    }

    // 上传日志文件，成功后删除该文件
    void uploadArchive(File logFile, final LogUploadCallback callback) {
        // Produces "<app name>_<current millis>.zip"; the empty middle argument adds nothing.
        String filename = String.format("%s%s_%s.zip",
                LogUtils.getAppName(LogSDK.getConfig().getApplication()),
                "",
                System.currentTimeMillis());
        // The file passed in is deleted only when the result code is 0; any other code keeps it,
        // so it can be sent on a later attempt. The callback may be null.
        LogUploader.getInstance().upload(filename, logFile, (resultCode, resultDesc, extrasJson) -> {
            if (resultCode == 0) {
                LogUtils.deleteRecursively(logFile);
                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                LogSDK.e("上传日志失败 resultCode = %s, resultDesc = %s",
                        resultCode, resultDesc);
                if (callback != null) {
                    callback.onError(resultCode, resultDesc);
                }
            }
        });
    }

    /**
     * Writes file, or a whole directory tree, into a new archive at to, tagging each entry with a
     * fixed comment. The result is false when addToZip returns false or an IOException occurs, and
     * the stream is closed either way.
     */
    boolean zipFiles(File file, File to) {
        boolean ret = true;
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new FileOutputStream(to));
            ret = LogUtils.addToZip(file, "", zos, "Log日志");
        } catch (IOException e) {
            e.printStackTrace();
            ret = false;
        } finally {
            LogUtils.closeQuietly(zos);
        }
        return ret;
    }

}
