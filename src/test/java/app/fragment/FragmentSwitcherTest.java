/*
 * Checks that FragmentSwitcher's show, hide and commit steps leave a hidden page in the STARTED
 * state and the shown page RESUMED.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentSwitcherTest {

    @Test
    public void shownPageIsResumedAndHiddenOneOnlyStarted() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The fragment manager finds the container by id, so it needs an id and must be in the
        // activity's views.
        container.setId(7);
        activity.setContentView(container);
        Fragment[] pages = {new Fragment(), new Fragment()};
        // createFragment is overridden to hand out the prepared pages, so the test can inspect
        // them afterwards.
        FragmentSwitcher switcher = new FragmentSwitcher(activity.getSupportFragmentManager()) {
            @Override public Fragment createFragment(int position) { return pages[position]; }
        };
        switcher.showFragment(container, 0);
        // Show and hide calls only take effect on commit.
        switcher.commit(container);
        switcher.hideFragment(container, 0);
        switcher.showFragment(container, 1);
        switcher.commit(container);

        assertTrue(pages[0].isHidden());
        // Hiding the page caps it at STARTED rather than stopping it.
        assertEquals(Lifecycle.State.STARTED, pages[0].getLifecycle().getCurrentState());
        assertEquals(Lifecycle.State.RESUMED, pages[1].getLifecycle().getCurrentState());
    }
}
