/*
 * Lottie media view that alternates between two animation views, both set to loop forever. Each
 * bind loads the media into whichever view is next and then flips showingA. When that view's
 * composition loads, its listener makes it visible, hides the other view and reports completion.
 * The old animation therefore stays on screen until the new one is ready.
 */
package app.media.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;

import com.weatherrada.adway.R;

public class LottieMediaView extends MediaView<AnimMedia> {
    private LottieAnimationView animViewA;
    private LottieAnimationView animViewB;
    /**
     * True when the next bind targets animViewA. It flips after every bind, even when the load
     * never produces a composition.
     */
    private boolean showingA = true;

    public LottieMediaView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(
                R.layout.wal_iaelh, parent, false);
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        animViewB = findView(R.id.view_LottieAnimationView2);
        animViewB.setRepeatCount(Animation.INFINITE);
        // The listener stays registered, so every later composition loaded on B makes B visible
        // again and reports completion.
        animViewB.addLottieOnCompositionLoadedListener((composition) -> {
            showSecond(composition);
        });
        animViewA = findView(R.id.view_LottieAnimationView);
        animViewA.setRepeatCount(Animation.INFINITE);
        animViewA.addLottieOnCompositionLoadedListener((composition) -> {
            showFirst(composition);
        });
    }

    private void showSecond(LottieComposition composition) {
        animViewB.setVisibility(View.VISIBLE);
        animViewA.setVisibility(View.GONE);
        // Completion is sent only once a composition exists, so MediaViewManager swaps views when
        // there is something to show. notifyComplete ignores repeats until a new listener is set.
        notifyComplete();
    }

    private void showFirst(LottieComposition composition) {
        animViewA.setVisibility(View.VISIBLE);
        animViewB.setVisibility(View.GONE);
        notifyComplete();
    }

    private void playOn(AnimMedia media, LottieAnimationView player) {
        // Stops a loop left running from an earlier bind on this view before the new media
        // replaces its content.
        if (player.isAnimating()) {
            player.cancelAnimation();
        }
        media.display(player);
    }

    @Override
    public void bind(AnimMedia media) {
        if (showingA) {
            playOn(media, animViewA);
        } else {
            playOn(media, animViewB);
        }
        showingA = !showingA;
    }
}
