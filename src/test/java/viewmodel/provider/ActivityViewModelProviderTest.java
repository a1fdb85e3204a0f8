/*
 * Checks that ActivityViewModelProvider gives the same ViewModel instance that an activity-scoped
 * ViewModelProvider gives, and that it reports the activity as its lifecycle owner.
 */
package viewmodel.provider;

import static org.junit.Assert.assertSame;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.location2.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityViewModelProviderTest {

    /**
     * Public and static with a no-argument constructor, so the default ViewModel factory can
     * create it.
     */
    public static class Model extends ViewModel { }

    @Test
    public void givesTheActivityScopedModel() {
        BaseActivity<?> activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActivityViewModelProvider provider = new ActivityViewModelProvider(activity);
        assertSame(new ViewModelProvider(activity).get(Model.class), provider.getViewModel(Model.class));
        assertSame(activity, provider.getLifecycleOwner());
    }
}
