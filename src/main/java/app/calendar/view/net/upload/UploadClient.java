/*
 * Builds a multipart form with the file as its one part, posts it with this instance's OkHttp
 * client, and reports the outcome through the callback: the body on success, the HTTP code on an
 * error answer, or the exception text on failure.
 */
package app.calendar.view.net.upload;

import android.app.Application;

import androidx.annotation.NonNull;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文件上传: multipart POST, the file under the form field "file" named by the key.
 */
public abstract class UploadClient {

    /**
     * One client per UploadClient, reused for every post, as OkHttp clients are meant to be.
     */
    public final OkHttpClient client = new OkHttpClient();

    @NonNull
    public abstract String defaultConnectionURL();

    /**
     * Posts on the calling thread; the callback gets 0 and the response body on a 2xx answer,
     * otherwise the HTTP code (or -1 when the request fails) and the reason.
     */
    public void postFile(Application application, String url, String key, File file,
                         ResponseCallback<String> callback) {
        try {
            // The part's type is always application/zip, whatever the file holds; the file is read
            // while the request is written.
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", key,
                            RequestBody.create(MediaType.get("application/zip"), file))
                    .build();
            Request request = new Request.Builder().url(url).post(body).build();
            // execute blocks until the answer arrives, so this must not run on the main thread;
            // try-with-resources closes the response after the body is read.
            try (Response response = client.newCall(request).execute()) {
                String extras = response.body() == null ? null : response.body().string();
                callback.onResponse(response.isSuccessful() ? 0 : response.code(),
                        response.message(), extras);
            }
        } catch (Exception e) {
            // Any failure lands here, e.g. an invalid url, a missing file or a network error.
            callback.onResponse(-1, e.toString(), null);
        }
    }
}
