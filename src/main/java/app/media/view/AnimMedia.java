/*
 * Media that renders itself by setting up and starting a LottieAnimationView.
 */
package app.media.view;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimMedia extends Media {
    public abstract void display(final LottieAnimationView lottieView);
}
