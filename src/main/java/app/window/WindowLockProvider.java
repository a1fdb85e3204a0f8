package app.window;

import app.location2.WindowLock;

/**
 * Declares one method that supplies a WindowLock instance to callers.
 */
public interface WindowLockProvider {

  WindowLock getWindowLock();
}
