/*
 * Keeps one MediaView per MediaType inside the container and switches between them. show picks or
 * creates the view for the media, binds it as the pending view and waits for that view's
 * completion callback. Only then is the pending view resumed and the previous current view hidden.
 * Lifecycle events resume or pause only the current view, and ON_DESTROY destroys every cached
 * view.
 */
package app.media.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import app.strings.StringDecoder;

import java.util.HashMap;

import app.log.Logger;

import app.location2.MediaContainer;
import app.location2.MediaType;

public class MediaViewManager {
    /**
     * Cache keyed by type. Views are created lazily and never removed, so each type has at most
     * one view in the container.
     */
    private final HashMap<MediaType, MediaView> views = new HashMap<>();
    private MediaContainer container;
    private MediaView currentView;
    private MediaView pendingView;

    public MediaViewManager(MediaContainer container) {
        this.container = container;
    }

    private void activate(MediaView view) {
        Logger.info(StringDecoder.a(""), StringDecoder.a("") + view);
        view.resume();
        // The new view is resumed before the old one is hidden, so it is visible before the old
        // one goes. Showing the same view again does not hide it.
        if (currentView != null && view != currentView) {
            currentView.hide();
        }
        currentView = view;
    }

    private void activatePending() {
        // Runs from the pending view's completion callback. Clearing pendingView afterwards lets
        // the next show start fresh.
        activate(pendingView);
        pendingView = null;
    }

    public Context getContext() {
        return container.getContext();
    }

    public ViewGroup getContainer() {
        return container;
    }

    public MediaView viewFor(Media media) {
        MediaType type;
        // Null media maps to no type and so to no view; show therefore needs non-null media.
        if (media == null) {
            type = null;
        } else if (media instanceof VideoMedia) {
            type = MediaType.MP4;
        } else if (media instanceof ImageMedia) {
            type = MediaType.IMAGE;
        } else if (media instanceof AnimMedia) {
            type = MediaType.JSON_ANIM;
        } else {
            type = MediaType.UNKNOWN;
        }

        return getOrCreateView(type);
    }

    public MediaView getOrCreateView(MediaType type) {
        if (type == null) {
            return null;
        }

        if (!hasView(type)) {
            switch (type) {
                case MP4:
                    views.put(type, new VideoMediaView(getContext(), getContainer()));
                    break;
                case IMAGE:
                    views.put(type, new ImageMediaView(getContext(), getContainer()));
                    break;
                case JSON_ANIM:
                    views.put(type, new LottieMediaView(getContext(), getContainer()));
                    break;
                default:
                    // UNKNOWN and any other type get a DefaultMediaView.
                    views.put(type, new DefaultMediaView(getContext(), getContainer()));
                    break;
            }
        }
        return views.get(type);
    }

    public boolean hasView(MediaType type) {
        return views.get(type) != null;
    }

    public void show(Media e) {
        if (pendingView != null) {
            // Detaching the replaced pending view's listener stops a late completion from
            // superseded media from activating it.
            pendingView.setCompleteListener(null);
        }
        pendingView = viewFor(e);
        pendingView.setMedia(e);
        pendingView.setCompleteListener(() -> {
            activatePending();
        });
        // refresh binds the media. Activation waits for notifyComplete, which the image views post
        // and the Lottie view sends when the composition loads.
        pendingView.refresh();
    }

    public void onLifecycle(Lifecycle.Event e) {
        switch (e) {
            case ON_RESUME:
                if (currentView != null) {
                    // After a pause this also runs onResumed, because pause set resumePending.
                    currentView.resume();
                }
                break;
            case ON_PAUSE:
                if (currentView != null) {
                    currentView.pause();
                }
                break;
            case ON_DESTROY:
                // Every cached view is destroyed, not only the current one, and the map still
                // holds them afterwards.
                for (MediaView view : views.values()) {
                    view.destroy();
                }
                break;
        }
    }
}
