/*
 * A checked exception carrying only a message; callers must catch or declare it.
 */
package app.calendar.view;

public class PermissionException extends Exception {
    public PermissionException(String message) {
        super(message);
    }
}
