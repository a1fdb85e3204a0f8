/*
 * Supplies Lottie image assets by decoding files from a directory: each asset's file name is
 * appended to baseDir and the result is decoded with BitmapFactory.
 */
package app.media.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

public class FileImageAssetDelegate implements ImageAssetDelegate {
    private final String baseDir;

    public FileImageAssetDelegate(String baseDir) {
        this.baseDir = baseDir;
    }

    @Nullable
    @Override
    public Bitmap fetchBitmap(LottieImageAsset asset) {
        // This is plain string joining, so baseDir must end with a separator, e.g.
        // "/data/anim/images/" + "img_0.png". A missing or undecodable file yields null.
        String path = baseDir + asset.getFileName();
        return BitmapFactory.decodeFile(path);
    }
}
