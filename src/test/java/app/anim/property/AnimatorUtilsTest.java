/*
 * Checks that mergeAnimators wraps two animators in one AnimatorSet and returns a lone animator
 * unchanged.
 */
package app.anim.property;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimatorUtilsTest {

    @Test
    public void mergesTwoIntoOneSetAndKeepsALoneOne() {
        Animator a = ValueAnimator.ofFloat(0, 1), b = ValueAnimator.ofInt(0, 5);
        Animator merged = AnimatorUtils.mergeAnimators(a, b);
        // The cast fails unless the merge returned an AnimatorSet.
        assertTrue(((AnimatorSet) merged).getChildAnimations().contains(b));
        // With a null second argument the first animator is returned as the same instance, not
        // wrapped.
        assertSame(a, AnimatorUtils.mergeAnimators(a, null));
    }
}
