package app.filter.callback;

/**
 * on change listener.
 */
public interface OnChangedListener {

    void onChanged(boolean changed);
}
