package app.util;

import androidx.core.content.ContextCompat;

import app.core.AppContext;

/**
 * The app's resources, read through the application context.
 */
public class ResourceUtils {
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppContext.getContext(), colorRes);
    }
}
