/*
 * Pairs a fragment's lifecycle with its host's view models: getViewModel goes to the host's
 * getViewModelAtActivity, so lookups are not scoped to the fragment, while getLifecycleOwner
 * returns the fragment passed in.
 */
package viewmodel.provider;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import app.core.ActivityViewModelProvider;

public class FragmentViewModelProvider implements ViewModelSource {
    private LifecycleOwner owner;
    private ActivityViewModelProvider host;

    public FragmentViewModelProvider(LifecycleOwner fragment, ActivityViewModelProvider host) {
        this.owner = fragment;
        this.host = host;
    }

    @Override
    public <T extends ViewModel> T getViewModel(Class<T> viewModelClass) {
        return host.getViewModelAtActivity(viewModelClass);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return owner;
    }
}
