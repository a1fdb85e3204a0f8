/*
 * Holds the download folders built under the app's external files directory. The fields stay null
 * until initPaths runs, which DownloadManager does during its database setup.
 */
package h.m0.download;

import android.content.Context;

import app.strings.StringDecoder;

import java.io.File;

public class DownloadPaths {
    public static final String folderName = StringDecoder.decode("");
    public static String rootPath;
    public static String imageDir;
    public static String mp4Dir;
    public static String jsonDir;

    /**
     * The values 1 and 2 match DownloadType's image and MP4 codes.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_MP4 = 2;

    public static void initPaths(Context context) {
        rootPath = context.getExternalFilesDir(null) + File.separator + StringDecoder.decode("");

        imageDir = rootPath + StringDecoder.decode("");
        mp4Dir = rootPath + StringDecoder.decode("");
        jsonDir = rootPath + StringDecoder.decode("");
    }
}
