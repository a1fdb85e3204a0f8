package app.core;

import androidx.lifecycle.ViewModel;

/**
 * Adds an activity-level view model lookup to the application-level one.
 */
public interface ActivityViewModelProvider extends AppViewModelProvider {

  <T extends ViewModel> T getViewModelAtActivity(Class<T> modelClass);
}
