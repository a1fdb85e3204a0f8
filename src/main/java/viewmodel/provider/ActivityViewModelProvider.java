/*
 * Serves view models and lifecycle from one BaseActivity: getViewModel delegates to its
 * activity-scoped lookup, and the activity itself is the lifecycle owner.
 */
package viewmodel.provider;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import app.location2.BaseActivity;

public class ActivityViewModelProvider implements ViewModelSource {
    private BaseActivity<?> activity;

    public ActivityViewModelProvider(BaseActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public <T extends ViewModel> T getViewModel(Class<T> viewModelClass) {
        return activity.getViewModelAtActivity(viewModelClass);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return activity;
    }
}
