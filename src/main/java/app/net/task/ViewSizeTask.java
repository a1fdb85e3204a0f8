/*
 * A task that polls a view until the view has a nonzero size. execute schedules a size check on
 * the main thread 100 ms later. The callback then either stores the width and height and
 * completes, or calls execute again.
 */
package app.net.task;

import android.view.View;

import app.flow.core.Task;

import app.core.MainThreadRunner;
import base.android.utils.ViewHelper;

/**
 * Waits until a view has a size and records its width and height.
 */
public class ViewSizeTask extends Task {

    private View view;

    private int width;

    private int height;

    public ViewSizeTask(View view) {
        this.view = view;
    }

    private void waitForLayout() {
        ViewHelper.onSizeChanged(view, this::onLayoutChanged);
    }

    private void onLayoutChanged(Integer w, Integer h) {
        // Both sides must be positive. A zero in either one schedules another check, so a view
        // that never gets laid out leaves the task unfinished.
        if (w > 0 && h > 0) {
            width = view.getWidth();
            height = view.getHeight();
            complete();
        } else {
            try {
                execute();
            } catch (Throwable e) {
                fail(e);
            }
        }
    }

    public int getHeight() {
        return height;
    }

    public View getView() {
        return view;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public void execute() throws Throwable {
        MainThreadRunner.postDelayed(this::waitForLayout, 100L);
    }
}
