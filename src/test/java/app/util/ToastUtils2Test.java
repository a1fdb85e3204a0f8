/*
 * Checks ToastUtils2's system toast and its in-layout toast view.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weatherrada.adway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.core.AppHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToastUtils2Test {

    @Test
    public void toastAndToastViewShowTheirText() {
        AppHolder.application = RuntimeEnvironment.getApplication();
        ToastUtils2.INSTANCE.showToast("Saved");
        // The toast is shown through the main looper, so it is idled before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // showToastView puts its layout into the container, so the text view is found there by id.
        ToastUtils2.INSTANCE.showToastView(container, "Updating");
        assertEquals("Updating", ((TextView) container.findViewById(R.id.view_ActivityToastTips)).getText().toString());

        ToastUtils2.INSTANCE.hideToast(container);
        // After hiding, a new showToastView makes the toast layout visible again.
        ToastUtils2.INSTANCE.showToastView(container, "Again");
        assertEquals(View.VISIBLE, container.findViewById(R.id.layout_contentview_toast).getVisibility());
    }
}
