/*
 * Runs a unit of work and tells listeners how it ended. start notifies onStart, calls execute, and
 * turns a thrown error into fail; execute must call complete or fail, either now or later. The
 * ended flag lets only the first of those notify, and then chains tasks through Forward listeners.
 */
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
        // Iterating over a copy lets a listener add listeners while being notified without a
        // ConcurrentModificationException.
        for (TaskListener listener : new ArrayList<>(listeners)) {
            listener.onStart();
        }
        try {
            // If execute returns without calling complete or fail, the task stays open and
            // listeners hear no end.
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

    /** A task that runs this one, then next once this one has succeeded; it ends as next ends. */
    public Task then(Task next) {
        Task first = this;
        return new Task() {
            @Override
            public void execute() {
                // For a.then(b), starting the outer task starts a with a Forward. Success of a
                // starts b with a Forward that has no next, and success of b completes the outer
                // task. A failure of either fails the outer task, and b never runs after a fails.
                first.addListener(new Forward(this, next)).start();
            }
        };
    }

    public static Task wrap(Task task) {
        return task;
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

    /** Hands the end of a step on: success starts the next step, or ends the outer task; an error ends it. */
    private static final class Forward implements TaskListener {
        private final Task outer;
        private final Task next;

        Forward(Task outer, Task next) {
            this.outer = outer;
            this.next = next;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess() {
            if (next == null) {
                outer.complete();
            } else {
                next.addListener(new Forward(outer, null)).start();
            }
        }

        @Override
        public void onError(Throwable e) {
            outer.fail(e);
        }

        @Override
        public void onComplete() {
        }
    }
}
