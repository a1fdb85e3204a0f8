package sdk.log.hm.open;

import androidx.annotation.NonNull;

import app.calendar.view.net.upload.UploadClient;

public class ErrorUploadClient extends UploadClient {

    public final LogUploader owner;

    public ErrorUploadClient(LogUploader logUploader) {
        owner = logUploader;
    }

    @NonNull
    @Override
    public String defaultConnectionURL() {
        // The server address comes from the app.server.url setting; LogUploader.upload posts every
        // file to this URL.
        return System.getProperty("app.server.url", "") + "upload/errlog";
    }
}
