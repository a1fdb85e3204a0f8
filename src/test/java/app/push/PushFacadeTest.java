/*
 * Checks PushFacade together with the push SDK's classes and a local server. Before each test, the
 * application is set, an empty JSON reply is served for the tag path, and initUmeng registers the
 * device. Main-looper idles let the SDK's posted callbacks run before any assertion. Tests then
 * sync a city's adcode as its only push tag, wait for that tag to be reported to the server, and
 * follow delivered and clicked messages to posted notifications and started activities.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.umeng.message.MessageSharedPrefs;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.AppHolder;
import app.location2.AdcodeList;
import app.location2.CityInfo;
import app.location2.SettingActivity;
import app.location2.SplashActivity;
import app.server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class PushFacadeTest {
    @Rule
    public ServerRule server = new ServerRule();

    private Context context;

    @Before
    public void consentGiven() {
        context = RuntimeEnvironment.getApplication();
        AppHolder.application = RuntimeEnvironment.getApplication();
        // The tag path is served before init, so the tag report sent after a sync gets a JSON
        // answer.
        server.serve("common/tag", "{}");
        PushFacade.initUmeng(context);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a city from an adcode alone. The other fields are fixed, and no test checks them.
     */
    private static CityInfo city(String adcode) {
        return new CityInfo(new AdcodeList.Adcode(adcode, "city", "district", "", 39.9, 116.4, "province"));
    }

    /**
     * Reads tags through the SDK's callback. The idle lets that callback fill the list before it
     * is returned.
     */
    private List<String> tags() {
        List<String> tags = new ArrayList<>();
        PushAgent.getInstance(context).getTagManager().getTags((ok, list) -> tags.addAll(list));
        shadowOf(Looper.getMainLooper()).idle();
        return tags;
    }

    /**
     * Polls the request log for up to 10 seconds, idling the looper between checks, because the
     * report is sent off the main thread. On timeout it returns quietly, and the caller's
     * assertion reports the failure.
     */
    private void awaitRequest(String line) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!server.requests().contains(line) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void consentRegistersPushAndTagsTheCityThenReportsItsAdcode() throws Exception {
        // Setup has registered the device at least once.
        assertTrue(MessageSharedPrefs.getInstance(context).getRegisterTimes() > 0);
        PushFacade.syncTags(city("110101"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("110101"), tags());
        // The report carries the adcode both as adcode and as the sole tag, with an empty alias.
        String report = "GET /common/tag?adcode=110101&tags=110101&alias=";
        awaitRequest(report);
        assertTrue(server.requests().contains(report));
    }

    @Test
    public void aCityChangeReplacesTheTag() {
        PushFacade.syncTags(city("110101"));
        shadowOf(Looper.getMainLooper()).idle();
        // The second sync replaces the first tag instead of adding beside it.
        PushFacade.syncTags(city("310104"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("310104"), tags());
    }

    /**
     * Class name of the next activity the application was asked to start, as the shadow recorded
     * it.
     */
    private String nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void deliveredMessageIsPostedAndItsClickLaunchesTheApp() throws Exception {
        UMessage msg = new UMessage(new JSONObject("{\"title\":\"Rain tonight\",\"text\":\"Take an umbrella\"}"));
        // deliver posts a notification whose title and text come from the message's JSON fields.
        PushAgent.deliver(context, msg, false);
        Notification posted = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Rain tonight", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Take an umbrella", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Clicking a plain message starts SplashActivity.
        PushAgent.click(context, msg);
        assertEquals(SplashActivity.class.getName(), nextStarted());
    }

    @Test
    public void goActivityClickOpensTheActivityItNames() throws Exception {
        // With after_open set to go_activity, the activity field names the class that is started.
        PushAgent.click(context, new UMessage(new JSONObject("{\"after_open\":\"go_activity\",\"activity\":\"app.location2.SettingActivity\"}")));
        assertEquals(SettingActivity.class.getName(), nextStarted());
    }
}
