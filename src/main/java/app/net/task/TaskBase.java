/*
 * withName attaches a LoggingListener for the given name and returns this, cast to the subclass
 * type, for chaining.
 */
package app.net.task;

import app.flow.core.Task;

/**
 * task with name
 */
public abstract class TaskBase<T extends TaskBase> extends Task {

    public T withName(String name) {
        addListener(new LoggingListener(name));
        return (T)this;
    }
}
