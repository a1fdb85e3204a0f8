package app.core;

import androidx.lifecycle.ViewModel;

/**
 * Declares one lookup returning an application-level view model of the requested class.
 */
public interface AppViewModelProvider {

  <T extends ViewModel> T getViewModelAtApplication(Class<T> modelClass);
}
