/*
 * Pairs a view-model lookup with a lifecycle owner, implemented for activity and for fragment
 * scope.
 */
package viewmodel.provider;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

public interface ViewModelSource {
    <T extends ViewModel> T getViewModel(Class<T> viewModelClass);
    LifecycleOwner getLifecycleOwner();
}
