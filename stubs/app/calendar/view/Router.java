// Stand-in for an ARouter-shaped router: no screen here serves the routes it is asked for, so navigation() records the route and its extras.
package app.calendar.view;

import android.app.Activity;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Router {
    public static final List<Router> navigations = new ArrayList<>();

    public String path;
    public final Bundle extras = new Bundle();

    public static Router with(Activity activity) {
        return new Router();
    }

    public Router build(String path) {
        this.path = path;
        return this;
    }

    public Router greenChannel() {
        return this;
    }

    public Router withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public void navigation() {
        navigations.add(this);
    }
}
