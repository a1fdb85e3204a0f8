/*
 * Base for views that each render one kind of Media inside a shared container. The constructor
 * inflates the subclass layout, hides it and adds it to the parent, then calls onViewCreated.
 * Because subclass field initializers run after this constructor, fields set in onViewCreated must
 * not also have initializers. Callers set the media and a one-shot complete listener, call refresh
 * to bind, and then show the view with resume or hide it with hide. pause marks that the next
 * resume should also run onResumed.
 */
package app.media.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

import app.strings.StringDecoder;

import java.text.MessageFormat;

import app.log.Logger;

public abstract class MediaView<T extends Media> {
    private Context context;
    private View rootView;
    private T media;
    private CompleteListener completeListener;
    /**
     * Set by pause and cleared by the next resume, so onResumed runs once per pause.
     */
    private boolean resumePending = false;

    public MediaView(Context context, ViewGroup parent) {
        this.context = context;
        rootView = createView(context, parent);
        // Stays hidden until resume, so a newly built view does not cover the one currently shown.
        rootView.setVisibility(View.GONE);
        // Index 0 places each new media view under the children already in the container, filling
        // it. Visibility, not order, decides which view is seen.
        parent.addView(rootView, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onViewCreated(rootView);
    }

    /**
     * Subclasses must return a non-null root, since the constructor uses it at once.
     */
    public View createView(Context context, ViewGroup parent) {
        return null;
    }

    public abstract void bind(T value);

    public void onViewCreated(View rootView) {
    }

    /**
     * This T shadows the class's media type parameter and is inferred from the assignment,
     * unchecked, so a wrong target type fails with a cast error.
     */
    public final <T extends View> T findView(@IdRes int id) {
        return rootView.findViewById(id);
    }

    public final Context getContext() {
        return context;
    }

    public T getMedia() {
        return media;
    }

    public final View getRootView() {
        return rootView;
    }

    public void onDestroy() {
        Logger.debug(MessageFormat.format(StringDecoder.a(""), getClass().getSimpleName()));
    }

    public void onShow() {
        Logger.debug(MessageFormat.format(StringDecoder.a(""), getClass().getSimpleName()));
    }

    public void onPause() {
        Logger.debug(MessageFormat.format(StringDecoder.a(""), getClass().getSimpleName()));
    }

    public void onResumed() {
        Logger.debug(MessageFormat.format(StringDecoder.a(""), getClass().getSimpleName()));
    }

    public void onHide() {
        Logger.debug(MessageFormat.format(StringDecoder.a(""), getClass().getSimpleName()));
    }

    public final void destroy() {
        onDestroy();
    }

    public final void pause() {
        resumePending = true;
        onPause();
    }

    public final void refresh() {
        // Rebinds whatever media was last stored; MediaViewManager calls setMedia just before
        // this.
        bind(media);
    }

    public final void resume() {
        // The view becomes visible before onShow runs; onResumed runs only if a pause came first.
        setVisibility(View.VISIBLE);
        onShow();
        if (resumePending) {
            resumePending = false;
            onResumed();
        }
    }

    public final void hide() {
        onHide();
        setVisibility(View.GONE);
    }

    public final void setMedia(T value) {
        media = value;
    }

    public final void setCompleteListener(CompleteListener value) {
        completeListener = value;
    }

    /**
     * Fires at most once per setCompleteListener call. The listener is cleared afterwards, so
     * repeat completions, such as later Lottie loads, are ignored.
     */
    public void notifyComplete() {
        if (completeListener != null) {
            completeListener.onComplete();
        }
        completeListener = null;
    }

    public void setVisibility(int value) {
        rootView.setVisibility(value);
    }

    public interface CompleteListener {
        void onComplete();
    }
}
