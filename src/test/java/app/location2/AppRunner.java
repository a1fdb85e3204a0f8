/*
 * Drives a whole app run in one Robolectric test. It picks a server and builds the first intent,
 * then loops through at most five screens using the helpers in Screens, and finally copies the
 * app's log files out. Screens.start, Screens.save and this loop share the main looper and
 * ShadowDialog's latest dialog, so a dialog the app opens on a screen is both drawn and answered
 * in the same round.
 */
package app.location2;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.weatherrada.adway.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.server.LocalServer;

/**
 * Starts the app under Robolectric (README: "Start the app"): the launcher activity, or the
 * activity named by -Dscreen=<class>, against the local server of stubs/ unless -Dapp.server.url
 * names another; agrees to the consent dialog as a user would, starts each activity that the app
 * opens, and saves a PNG of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {
    @Test
    public void run() throws Exception {
        // A server URL given on the command line wins. Only when none is set is the local server
        // started, on port 0 so the system picks a free one; the number LocalServer.start returns
        // goes into the URL.
        if (System.getProperty("app.server.url") == null) {
            System.setProperty("app.server.url", "http://127.0.0.1:" + LocalServer.start(0) + "/");
        }
        Application app = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("screen", "");
        Intent intent = screen.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, screen);
        // Stops after five screens, or sooner when no activity was started within the wait,
        // because awaitNextActivity then returns null and ends the loop.
        for (int n = 1; intent != null && n <= 5; n++) {
            Activity activity = Screens.start(intent);
            String name = n + "-" + activity.getClass().getSimpleName();
            System.out.println("screen: " + Screens.save(activity, name));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a showing dialog that carries the agree button is clicked. Idling the looper
            // afterwards runs the click's follow-up work before the wait for the next activity
            // begins.
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_agreement_agree) != null) {
                dialog.findViewById(R.id.btn_agreement_agree).performClick();
                shadowOf(getMainLooper()).idle();
            }
            // Waits up to -Dwait milliseconds, 20000 by default. The second save shows the same
            // screen after that wait, for example 1-Name-end.png next to 1-Name.png.
            intent = Screens.awaitNextActivity(Long.getLong("wait", 20000));
            System.out.println("screen: " + Screens.save(activity, name + "-end"));
        }
        // listFiles returns null when the logs directory does not exist, which is treated as
        // having no logs.
        File[] logs = new File(app.getFilesDir(), "logs").listFiles();
        for (File log : logs == null ? new File[0] : logs) {
            File copy = new File("target/logs", log.getName());
            copy.getParentFile().mkdirs();
            Files.copy(log.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("log: " + copy);
        }
    }
}
