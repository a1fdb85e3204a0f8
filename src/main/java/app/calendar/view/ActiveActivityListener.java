package app.calendar.view;

import android.app.Activity;

public interface ActiveActivityListener {
    /*
     * 弱引用回调
     *
     * */
    void onActive(Activity activity);
}
