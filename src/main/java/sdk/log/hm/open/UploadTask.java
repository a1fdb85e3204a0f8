/*
 * Runnable that uploads the log directory as a zip archive placed beside it, reusing an archive
 * that already exists.
 */
package sdk.log.hm.open;

import java.io.File;

/**
 * 上传日志任务
 *
 */
public class UploadTask implements Runnable {

    public final FileLogger owner;

    public final LogUploadCallback callback;

    public UploadTask(FileLogger fileLogger, LogUploadCallback callback) {
        owner = fileLogger;
        this.callback = callback;
    }

    @Override
    public void run() {
        String dir = owner.resolveLogDir();
        File file = new File(dir);
        // For example, the directory /x/logs gives /x/logs.zip. An existing archive is uploaded as
        // is, without newer logs added.
        File zipFile = new File(file.getParent(), file.getName() + ".zip");
        if (zipFile.exists()) {
            owner.uploadArchive(zipFile, callback);
        } else {
            if (!file.exists()) {
                if (callback != null) {
                    callback.onError(-1, "no logs to upload");
                }
                return;
            }
            boolean success = owner.zipFiles(file, zipFile);
            if (success) {
                // Logs are deleted only after zipping succeeds; if zipping fails, the archive
                // upload is still attempted.
                LogUtils.deleteRecursively(file);
            }
            owner.uploadArchive(zipFile, callback);
        }
    }
}
