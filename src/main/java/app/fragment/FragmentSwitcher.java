/*
 * Shows one fragment per position inside a container and hides the others, building each tag from
 * the container id and the position so an existing fragment is found again instead of recreated.
 * hideFragment and showFragment only queue operations into one shared pending transaction, and
 * nothing takes effect until commit runs it. Subclasses supply new fragments through
 * createFragment.
 */
package app.fragment;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import app.strings.StringDecoder;

public abstract class FragmentSwitcher {
    private FragmentManager fragmentManager;
    /**
     * Pending transaction shared by the hide and show calls; null means nothing is queued.
     */
    private FragmentTransaction transaction;

    public FragmentSwitcher(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment createFragment(int position);

    public static String makeFragmentTag(int viewId, long id) {
        return StringDecoder.decode("") + viewId + StringDecoder.decode("") + id;
    }

    // Lazily starts one transaction that collects changes until commit.
    private FragmentTransaction getTransaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }

    public void commit(@NonNull ViewGroup container) {
        if (transaction != null) {
            transaction.setReorderingAllowed(true);
            // Runs the queued operations synchronously, so fragments are added, shown or hidden
            // before commit returns. Clearing the field afterwards makes the next hide or show
            // start a fresh transaction.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    public void hideFragment(@NonNull ViewGroup container, int position) {
        String tag = makeFragmentTag(container.getId(), position);

        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            getTransaction().hide(fragment);
            fragment.setMenuVisibility(false);
            // Capping the hidden fragment at STARTED pauses it while it stays attached, so it can
            // be shown again later without being recreated.
            getTransaction().setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        }
    }

    public void showFragment(@NonNull ViewGroup container, int position) {
        String tag = makeFragmentTag(container.getId(), position);

        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        boolean isNewFragment = fragment == null;

        if (isNewFragment) {
            fragment = createFragment(position);

            getTransaction().add(container.getId(), fragment, tag);
        } else {
            getTransaction().show(fragment);
        }

        fragment.setMenuVisibility(true);
        getTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
    }
}
