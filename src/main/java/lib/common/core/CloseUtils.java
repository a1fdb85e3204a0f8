package lib.common.core;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams, ignoring failures.
 */
public class CloseUtils {
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
