/*
 * Receives the TaskRunner call and each item its source emits, typed as Object.
 */
package lib.common.task.listener;

import lib.common.task.call.TaskCall;

public interface SuccessListener {
    void onSuccess(TaskCall call, Object result);
}
