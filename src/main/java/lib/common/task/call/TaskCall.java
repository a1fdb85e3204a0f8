package lib.common.task.call;

/**
 * A started {@link lib.common.task.TaskRunner}, handed to its listeners.
 */
public interface TaskCall {
}
