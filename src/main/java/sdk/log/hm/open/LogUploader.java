/*
 * Lazily created singleton that posts log archives to the error-log endpoint through an
 * ErrorUploadClient, taking the Application from LogSDK's config on each upload.
 */
package sdk.log.hm.open;

import android.app.Application;

import java.io.File;

import app.calendar.view.net.upload.ResponseCallback;
import app.calendar.view.net.upload.UploadClient;

/**
 * 文件等相关文件上传
 *
 */
public class LogUploader {

    public static volatile LogUploader instance;

    public final UploadClient uploader = new ErrorUploadClient(this);

    public static LogUploader getInstance() {
        if (instance == null) {
            synchronized (LogUploader.class) {
                if (instance == null) {
                    instance = new LogUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Re-reads the config and the endpoint URL on every call, so LogSDK must already be
     * initialized. The callback receives the client's result for this key and file.
     */
    public void upload(String key, File file, ResponseCallback<String> callback) {
        final UploadClient client = this.uploader;
        HMLogConfig config = LogSDK.getConfig();
        final Application application = config.getApplication();
        final String remoteServerURL = client.defaultConnectionURL();
        client.postFile(application, remoteServerURL, key, file, callback);
    }
}
