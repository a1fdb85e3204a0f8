package app.flow.core;

import java.util.ArrayList;
import java.util.List;

/**
 * One step of work: {@link #start()} runs {@link #execute()}, which ends the step with
 * {@link #complete()} or {@link #fail(Throwable)}; listeners hear each of these once.
 */
public abstract class Task {
    private final List<TaskListener> listeners = new ArrayList<>();
    private boolean ended;

    public abstract void execute() throws Throwable;

    public Task addListener(TaskListener listener) {
        listeners.add(listener);
        return this;
    }

    public void start() {
        for (TaskListener listener : new ArrayList<>(listeners)) {
            listener.onStart();
        }
        try {
            execute();
        } catch (Throwable e) {
            fail(e);
        }
    }

    public void complete() {
        if (ended) {
            return;
        }
        ended = true;
        for (TaskListener listener : new ArrayList<>(listeners)) {
            listener.onSuccess();
            listener.onComplete();
        }
    }

    public void fail(Throwable e) {
        if (ended) {
            return;
        }
        ended = true;
        for (TaskListener listener : new ArrayList<>(listeners)) {
            listener.onError(e);
            listener.onComplete();
        }
    }
}
