/*
 * Lottie media stored on disk under a base path. The animation file and its images folder are both
 * built from path by appending suffixes. display first installs a delegate that decodes images
 * from that folder. It then opens the animation file and hands it to Lottie. The composition is
 * loaded asynchronously and is set and played in the callback.
 */
package app.media.view;

import androidx.annotation.Nullable;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

import app.strings.StringDecoder;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.MessageFormat;

public class FileAnimMedia extends AnimMedia {
    private final String path;
    /**
     * Built once in the constructor and reused on every display call.
     */
    private ImageAssetDelegate imageDelegate;

    public FileAnimMedia(String path) {
        this.path = path;
        imageDelegate = new FileImageAssetDelegate(getImagesPath());
    }

    private String getImagesPath() {
        return path + StringDecoder.a("");
    }

    private String getFilePath() {
        return path + StringDecoder.a("");
    }

    @Override
    public String describe() {
        return MessageFormat.format(StringDecoder.a(""), path);
    }

    @Override
    public void display(final LottieAnimationView lottieView) {
        lottieView.setImageAssetDelegate(imageDelegate);
        FileInputStream inputStream = null;
        final String filename = getFilePath();
        try {
            // If the file is missing, the trace is printed and display returns without touching
            // the view. No composition is then set, so LottieMediaView never reports completion
            // for this load.
            inputStream = new FileInputStream(filename);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        LottieComposition.Factory.fromInputStream(inputStream, new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(@Nullable LottieComposition composition) {
                // Setting the composition on the view is what triggers the composition-loaded
                // listeners that LottieMediaView registers.
                lottieView.setComposition(composition);
                lottieView.playAnimation();
            }
        });
    }

    @Override
    public String toString() {
        return StringDecoder.a("") +
                path +
                "";
    }
}
