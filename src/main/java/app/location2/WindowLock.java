package app.location2;

/**
 * The lock a window holder hands out through WindowLockProvider.
 */
public class WindowLock {
}
