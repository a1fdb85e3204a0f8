/*
 * Image media view built on a layout with two stacked ImageViews, a static one and an animated
 * one. bind draws the media into the animated view and then reports completion on a later
 * main-thread pass, which lets MediaViewManager swap this view in. crossfadeTo runs a 618 ms
 * decelerating alpha ramp on the animated view. At the start of the ramp the new image goes into
 * the animated view. At the end the static view is hidden and given the same image.
 */
package app.media.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import app.location2.ResourceIds;
import app.location2.ResourceInfo;

public class CrossfadeImageMediaView extends MediaView<ImageMedia> {
    private ImageView staticView;
    private ImageView animView;
    private ResourceInfo currentResource;
    private ValueAnimator animator;

    public CrossfadeImageMediaView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(
                ResourceIds.layout.wal_iaelg, parent, false);
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        staticView = findView(ResourceIds.id.view_ImageView);
        animView = findView(ResourceIds.id.view_ImageViewAnim);
    }

    private void crossfadeTo(int image) {
        // Cancelling a running fade keeps a single animator driving the two views. cancel also
        // fires onAnimationEnd, which settles the static view and clears the field.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // The listeners capture these locals, so each callback works on the views present when
        // this fade began.
        final ImageView anim = animView;
        final ImageView stat = staticView;
        animator = ValueAnimator.ofFloat(0F, 1F)
                .setDuration(618);
        // Each frame sets the animated view's alpha to the current value, rising from 0 to 1.
        animator.addUpdateListener((valueAnimator) -> {
            anim.setAlpha((float) valueAnimator.getAnimatedValue());
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The static view ends up hidden but holding the new image, and alpha is reset to
                // 1, so the next fade starts from the finished picture.
                stat.setVisibility(View.GONE);
                stat.setImageResource(image);
                anim.setAlpha(1F);
                animator = null;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The new image goes into the animated view while it is still at alpha 0. The
                // static view, still holding the previous image, is made visible meanwhile.
                anim.setImageResource(image);
                stat.setVisibility(View.VISIBLE);
            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    private void onMediaComplete() {
        notifyComplete();
    }

    @Override
    public void bind(ImageMedia value) {
        value.display(animView);

        // Completion is posted rather than called directly, so it runs after the current
        // main-thread work and after display has been called. notifyComplete fires the listener at
        // most once.
        staticView.post(() -> {
            onMediaComplete();
        });
    }
}
