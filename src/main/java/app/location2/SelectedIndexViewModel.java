/*
 * Holds the currently selected index as LiveData, starting at 1, and writes every selection to the
 * preference store before notifying observers.
 */
package app.location2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SelectedIndexViewModel extends ViewModel {
    public final MutableLiveData<Integer> selectedIndex = new MutableLiveData<>(1);

    public void selectIndex(int index) {
        // Saving happens before the equality check, so the stored value matches the latest call
        // even when nothing changes.
        PreferenceStore.getInstance().saveSelectedIndex(index);
        // Equal values return early so observers are not notified again.
        if (selectedIndex.getValue() == index) {
            return;
        }
        // LiveData.setValue must run on the main thread, so selectIndex has to be called there.
        selectedIndex.setValue(index);
    }

    public void idleLoop98() {
        for (int i = 0; i < 98; i++) {}
    }

    public void idleLoop14() {
        for (int i = 0; i < 14; i++) {}
    }

    public void idleLoop88() {
        for (int i = 0; i < 88; i++) {}
    }

    public void idleLoop39() {
        for (int i = 0; i < 39; i++) {}
    }

}
