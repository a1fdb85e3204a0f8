/*
 * Listeners are gathered first, and then start subscribes once. Each emitted item goes to every
 * success listener and an error goes to every error listener; each call passes this runner as the
 * TaskCall. Completion is not reported to anyone.
 */
package lib.common.task;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import lib.common.task.call.TaskCall;
import lib.common.task.listener.ErrorListener;
import lib.common.task.listener.SuccessListener;

/**
 * Subscribes to an Observable and hands each item to the success listeners and an error to the
 * error listeners.
 */
public class TaskRunner<T> implements TaskCall {
    private final Observable<T> source;
    private final Scheduler scheduler;
    private final List<SuccessListener> successListeners = new ArrayList<>();
    private final List<ErrorListener> errorListeners = new ArrayList<>();

    /**
     * @param scheduler where to subscribe, or null for the calling thread
     */
    public TaskRunner(Observable<T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    /**
     * One object that implements both interfaces is added to both lists; an object that implements
     * neither is ignored.
     */
    public TaskRunner<T> addListener(Object listener) {
        if (listener instanceof SuccessListener) {
            successListeners.add((SuccessListener) listener);
        }
        if (listener instanceof ErrorListener) {
            errorListeners.add((ErrorListener) listener);
        }
        return this;
    }

    public TaskCall start() {
        // Without a scheduler the source runs on the thread that calls start, so a synchronous
        // source delivers all its items before start returns.
        Observable<T> observable = scheduler == null ? source : source.subscribeOn(scheduler);
        observable.subscribe(item -> {
            for (SuccessListener listener : successListeners) {
                listener.onSuccess(this, item);
            }
        }, error -> {
            for (ErrorListener listener : errorListeners) {
                listener.onError(this, error);
            }
        });
        return this;
    }
}
