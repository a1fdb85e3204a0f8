/*
 * Holds four flags for the feedback and location-permission steps; reset sets all four back to
 * false, as in a new instance.
 */
package app.location2;

import androidx.lifecycle.ViewModel;

/**
 * State that lives as long as the app: the feedback and location-permission steps.
 */
public class AppViewModel extends ViewModel {
    public boolean feedbackOpened;
    public boolean feedbackPending;
    public boolean permissionAsked;
    public boolean permissionHandled;

    public void reset() {
        feedbackOpened = false;
        feedbackPending = false;
        permissionAsked = false;
        permissionHandled = false;
    }
}
