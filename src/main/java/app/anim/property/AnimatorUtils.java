/*
 * Combines two optional animators: when either is null the other is returned as is (null when both
 * are), and otherwise both go into a new AnimatorSet that starts them together.
 */
package app.anim.property;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.annotation.TargetApi;

import androidx.annotation.Nullable;

@TargetApi(14)
public class AnimatorUtils {

    @Nullable
    public static Animator mergeAnimators(@Nullable Animator previous, @Nullable Animator current) {
        if (previous == null) {
            return current;
        }

        if (current == null) {
            return previous;
        }

        AnimatorSet mergeSet = new AnimatorSet();
        mergeSet.playTogether(previous, current);
        return mergeSet;
    }
}
