/*
 * File helpers for the TTS model files: copying an asset to disk, choosing and creating a model
 * directory on external storage, and reading a raw resource into a string.
 */
package app.tts.engine;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.strings.StringDecoder;

public class FileUtils2 {

    public static void copyAsset(AssetManager assetManager, String url, String dstPath, boolean overwrite)
            throws IOException {
        File dstFile = new File(dstPath);
        // With overwrite false an existing file is kept as it is; with true it is replaced from
        // the asset.
        if (!overwrite && dstFile.exists()) {
            return;
        }
        InputStream ins = null;
        FileOutputStream fos = null;
        try {
            ins = assetManager.open(url);
            fos = new FileOutputStream(dstPath);

            byte[] buffer = new byte[1024];
            int size = 0;
            // read returns -1 at end of stream; a zero-length read writes nothing and the loop
            // continues.
            while ((size = ins.read(buffer, 0, 1024)) >= 0) {
                fos.write(buffer, 0, size);
            }
        } finally {
            // The nested finally closes the input even when closing the output throws.
            try {
                if (fos != null) {
                    fos.close();
                }
            } finally {
                if (ins != null) {
                    ins.close();
                }
            }
        }
    }

    public static String getModelDir(Context context) {
        final String modelDirName = StringDecoder.decode("");
        // First choice is a folder under the shared external storage root; the fallback is the
        // app-specific external files dir, and a RuntimeException is thrown if neither can be
        // created.
        String modelDir = android.os.Environment.getExternalStorageDirectory().toString() +
                StringDecoder.decode("") + modelDirName;
        if (!FileUtils2.ensureDir(modelDir)) {
            File filesDir = context.getExternalFilesDir(modelDirName);
            modelDir = filesDir == null ? null : filesDir.getAbsolutePath();
            if (modelDir == null || !FileUtils2.ensureDir(modelDir)) {
                throw new RuntimeException(StringDecoder.decode("") + modelDir);
            }
        }
        return modelDir;
    }

    public static boolean canRead(String modelDir) {
        File dir = new File(modelDir);
        return dir.canRead();
    }

    public static String readRawResource(Context context, int resource) {
        try (InputStream inputStream = context.getResources().openRawResource(resource)) {
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            // Bytes are turned into text with the platform default charset.
            return new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public static boolean ensureDir(String modelDir) {
        File dir = new File(modelDir);
        // An existing path counts as success without checking that it is a directory.
        if (!dir.exists()) {
            return dir.mkdirs();
        }
        return true;
    }

}
