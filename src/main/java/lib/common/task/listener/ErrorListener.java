/*
 * Receives the TaskRunner call and the error when its source fails.
 */
package lib.common.task.listener;

import lib.common.task.call.TaskCall;

public interface ErrorListener {
    void onError(TaskCall call, Throwable error);
}
