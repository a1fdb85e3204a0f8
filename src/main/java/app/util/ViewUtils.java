package app.util;

import android.view.View;
import android.view.ViewParent;

public class ViewUtils {

    public static View getParentView(View view) {
        ViewParent parent = view.getParent();
        return parent instanceof View ? (View) parent : null;
    }
}
