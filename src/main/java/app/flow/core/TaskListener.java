/*
 * Task calls onStart before execute, then onSuccess or onError, each followed by onComplete.
 */
package app.flow.core;

/**
 * Hears a {@link Task} start and end.
 */
public interface TaskListener {
    void onStart();

    void onSuccess();

    void onError(Throwable e);

    void onComplete();
}
