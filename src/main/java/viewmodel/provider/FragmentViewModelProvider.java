package viewmodel.provider;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import app.core.ViewModelHost;

public class FragmentViewModelProvider implements ViewModelSource {
    private LifecycleOwner owner;
    private ViewModelHost host;

    public FragmentViewModelProvider(LifecycleOwner fragment, ViewModelHost host) {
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
