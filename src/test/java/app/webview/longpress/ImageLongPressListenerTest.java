/*
 * Checks, under Robolectric, how ImageLongPressListener answers a long press on a WebView
 * according to what the press hit. A press on a link is passed on. A press on an image is taken
 * and ends in a toast. Saving an image that sits at a web address queues one download. Each test
 * sets AppHolder.application to the Robolectric application before it builds the WebView and the
 * listener.
 */
package app.webview.longpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import app.core.AppHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLongPressListenerTest {

    @Test
    public void longPressOnAnImageIsTakenAndOtherPressesPass() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.application = app;
        WebView web = new WebView(app);
        ImageLongPressListener listener = new ImageLongPressListener(web);

        // A link hit (SRC_ANCHOR_TYPE) must give false, so the press is not consumed and the
        // WebView handles it as usual.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.org/"));
        assertFalse(listener.onLongClick(web));

        // An image hit whose extra is an inline data URI rather than a web address.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
        // the storage permission it checks is a hidden name no manifest can grant, so it answers with its toast
        assertTrue(listener.onLongClick(web));
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void savingAnImageFromAWebAddressDownloadsIt() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.application = app;
        // The hit is built directly, because saveBitmap takes the HitTestResult itself and not the
        // WebView.
        WebView.HitTestResult result = ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "https://example.org/a.png");
        // Called through reflection; ClassParameter gives the exact parameter type, so the lookup
        // finds the method that takes a HitTestResult.
        ReflectionHelpers.callInstanceMethod(new ImageLongPressListener(new WebView(app)), "saveBitmap",
                ReflectionHelpers.ClassParameter.from(WebView.HitTestResult.class, result));
        // The shadow DownloadManager counts queued requests, and exactly one must have been queued
        // for the https image address.
        assertEquals(1, shadowOf(app.getSystemService(DownloadManager.class)).getRequestCount());
    }
}
