/*
 * Writes log lines to Logcat at the given priority, with the thread and caller placed before the
 * message unless the simple form is asked for.
 */
package sdk.log.hm.open;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 日志打印到控制台
 */
public class PrintLogger implements LogPrinter {

    @Override
    public void print(int priority, @NonNull String tag, @NonNull String message,
                      @Nullable String threadName, @Nullable String caller,
                      @Nullable Boolean simple) {
        // simple() prints the bare message; otherwise the thread (if asked for) and the caller
        // come first.
        if (simple != null && simple) {
            Log.println(priority, tag, message);
            return;
        }
        // Thread "main", caller "Foo.bar" and message "hi" print "[main] Foo.bar : hi"; a null
        // thread or caller is left out along with its separator.
        StringBuilder sb = new StringBuilder();
        if (threadName != null) {
            sb.append('[').append(threadName).append("] ");
        }
        if (caller != null) {
            sb.append(caller).append(" : ");
        }
        Log.println(priority, tag, sb.append(message).toString());
    }
}
