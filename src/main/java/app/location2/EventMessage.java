/*
 * Both fields are final; the creator chooses T, and data may be null.
 */
package app.location2;

/**
 * An event on the app's bus: an action name and its data.
 */
public class EventMessage<T> {
    private final String action;
    private final T data;

    public EventMessage(String action, T data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public T getData() {
        return data;
    }
}
