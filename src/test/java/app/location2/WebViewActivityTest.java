/*
 * Exercises WebViewActivity and CustomWebView without a real browser engine. The activity takes
 * its address from the launch intent. The test drives the page lifecycle by calling the
 * WebViewClient and WebChromeClient the view installed on itself, then checks the title text,
 * progress bar visibility and the back button. AppHolder.application is set before any view is
 * built, under a bare Application config.
 */
package app.location2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewActivityTest {

    @Test
    public void loadsThePageShowsItsTitleAndBackCloses() {
        AppHolder.application = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:8765/page.html";
        // the code reads the address under its (hidden, here empty) extra key
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("", url);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        CustomWebView web = activity.findViewById(R.id.view_XWebView);
        // The shadow records the last URL handed to loadUrl, so this shows the intent's address
        // reached the view unchanged.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // what the web engine reports while the page loads
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        // Progress 60 is mid-load, so the progress bar must be visible here.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_ProgressBar).getVisibility());
        // Once the page finishes, the reported title lands in the title view and the progress bar
        // is gone.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Forecast page");
        assertEquals("Forecast page", ((TextView) activity.findViewById(R.id.view_Title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.view_ProgressBar).getVisibility());

        // The back view finishes the activity.
        activity.findViewById(R.id.view_Back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageFinishedWithoutTitleGivesAnEmptyTitle() {
        AppHolder.application = RuntimeEnvironment.getApplication();
        // A CustomWebView built alone, outside any activity. The one-element array lets the
        // listener lambda store the title it receives.
        CustomWebView web = new CustomWebView(RuntimeEnvironment.getApplication());
        String[] title = {null};
        web.setOnWebPageTitleChangeListener(t -> { title[0] = t; return kotlin.Unit.INSTANCE; });
        // A finished page with a null URL must still report a title, as an empty string rather
        // than null.
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        assertEquals("", title[0]);
    }
}
