/*
 * Lottie media taken from the app's assets. One asset name is combined with suffixes to form both
 * the images folder and the animation file. display loads both into the given view and starts
 * playback at once.
 */
package app.media.view;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import app.strings.StringDecoder;

import java.text.MessageFormat;

public class AssetAnimMedia extends AnimMedia {
    private final String assetName;

    public AssetAnimMedia(String assetName) {
        this.assetName = assetName;
    }

    @Override
    public String describe() {
        return MessageFormat.format(StringDecoder.a(""), assetName);
    }

    @Override
    public void display(LottieAnimationView lottieView) {
        lottieView.setImageAssetsFolder(assetName + StringDecoder.a(""));
        lottieView.setAnimation(assetName + StringDecoder.a(""));
        // Playback starts immediately; repeating follows however the view was set up, for example
        // LottieMediaView sets an infinite repeat count.
        lottieView.playAnimation();
    }

    @Override
    @NonNull
    public String toString() {
        return StringDecoder.a("") +
                assetName +
                "";
    }
}
