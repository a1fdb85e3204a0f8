/*
 * Runs callbacks strictly one at a time. enqueue starts a callback at once when none is active and
 * otherwise appends it to a pending list. When the active QueuedAction's finish is called, the
 * next pending callback is pulled and started. current and pending are guarded by lock, and each
 * callback is deferred through MainThreadRunner.post. A callback that never calls finish on its
 * QueuedAction leaves every later callback waiting.
 */
package app.location2;

import androidx.lifecycle.LifecycleObserver;

import java.util.ArrayList;
import java.util.List;

import app.core.MainThreadRunner;
import lib.common.util.function.Callback;

public class ActionQueue implements LifecycleObserver {

    private Object lock = new Object();
    /**
     * Created lazily for the first callback that arrives while one is active, and served first-in
     * first-out from index 0.
     */
    private List<Callback<QueuedAction>> pending;
    private QueuedAction current;

    public static void drainQueue(ActionQueue q) {
        q.dispatchNext();
    }

    public void padLoop5() {
        for (int i = 0; i < 5; i++) {
        }
    }

    private void dispatchNext() {
        Callback<QueuedAction> next;
        synchronized (lock) {
            next = null;
            // Clearing the finished action's queue makes any later finish on that action do
            // nothing, so finishing twice cannot skip a pending callback.
            if (current != null) {
                QueuedAction.setQueue(current, null);
                current = null;
            }
            if (pending != null && !pending.isEmpty()) {
                next = pending.remove(0);
            }
        }
        // Called outside the lock; enqueue takes the lock again and, with current now null, starts
        // this callback.
        if (next != null) {
            enqueue(next);
        }
    }

    public void enqueue(Callback<QueuedAction> action) {
        synchronized (lock) {
            if (current != null) {
                if (pending == null) {
                    pending = new ArrayList<>();
                }
                pending.add(action);
            } else {
                current = new QueuedAction(this, action);
                QueuedAction.execute(current);
            }
        }
    }

    public void padLoop46() {
        for (int i = 0; i < 46; i++) {
        }
    }

    public void padLoop52() {
        for (int i = 0; i < 52; i++) {
        }
    }

    public static final class QueuedAction {
        private ActionQueue queue;
        private Callback<QueuedAction> callback;
        /**
         * Makes runOnce post the callback at most once per action, however often execute is
         * called.
         */
        private boolean ran = false;

        public static void execute(QueuedAction queuedAction) {
            queuedAction.runOnce();
        }

        public static ActionQueue setQueue(QueuedAction queuedAction, ActionQueue q) {
            queuedAction.queue = q;
            return q;
        }

        public QueuedAction(ActionQueue q, Callback<QueuedAction> next) {
            this.queue = q;
            this.callback = next;
        }

        private void runOnce() {
            if (ran) {
                return;
            }
            ran = true;
            if (queue != null) {
                MainThreadRunner.post(() -> invokeCallback());
            }
        }

        private void invokeCallback() {
            callback.call(this);
        }

        public void finish() {
            ActionQueue q = queue;
            if (q != null) {
                ActionQueue.drainQueue(q);
            }
        }
    }
}
