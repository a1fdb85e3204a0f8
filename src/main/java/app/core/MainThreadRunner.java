/*
 * Routes work to one of two places: a Handler on the main looper or a single background thread.
 * The post methods always queue the task, even from the main thread, while the run methods run it
 * inline when already on the main thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainThreadRunner {

    /**
     * Created at class load and bound to the main looper, so it can be used from any thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so background tasks run one at a time in submission order, and a slow task
     * delays all later ones.
     */
    private static final ExecutorService background = Executors.newSingleThreadExecutor();

    public static void post(Runnable task) {
        handler.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public static void postOnMainThread(Runnable task) {
        post(task);
    }

    public static void postToMain(Runnable task) {
        post(task);
    }

    public static void postToMainDelayed(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    public static void runOnMainThread(Runnable task) {
        // An inline run means the task finishes before this method returns.
        if (AppHolder.isMainThread()) {
            task.run();
        } else {
            post(task);
        }
    }

    public static void runOnMain(Runnable task) {
        runOnMainThread(task);
    }

    public static void runOnUiThread(Runnable task) {
        runOnMainThread(task);
    }

    public static void run(Runnable task) {
        runOnMainThread(task);
    }

    public static void runInBackground(Runnable task) {
        background.execute(task);
    }

    public static void runAsync(Runnable task) {
        runInBackground(task);
    }
}
