/*
 * Base for visibility checks, carrying an optional logger for subclasses.
 */
package app.ui.widget;

public abstract class VisibilityChecker {
    public DebugLogger logger;

    public abstract boolean isVisible(); // 子类必须实现

    public void setLogger(DebugLogger logger) {
        this.logger = logger;
    }
}
