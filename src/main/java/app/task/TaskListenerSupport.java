/*
 * Each method ignores its arguments and returns, so a listener that forwards to them does nothing
 * on that callback.
 */
package app.task;

import app.flow.core.TaskListener;

/**
 * The default bodies of {@link TaskListener}'s callbacks, for listeners that hear only some of them.
 */
public final class TaskListenerSupport {
    public static void onStart(TaskListener listener) {
    }

    public static void onComplete(TaskListener listener) {
    }

    public static void onError(TaskListener listener, Throwable e) {
    }
}
