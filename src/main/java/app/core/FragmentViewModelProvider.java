package app.core;

import androidx.lifecycle.ViewModel;

/**
 * Adds a fragment-level view model lookup on top of the activity and application lookups.
 */
public interface FragmentViewModelProvider extends ActivityViewModelProvider {

  <T extends ViewModel> T getViewModelAtFragment(Class<T> modelClass);
}
