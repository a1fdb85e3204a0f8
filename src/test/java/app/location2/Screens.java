/*
 * Static helpers that AppRunner calls for each screen. start builds and sets up the activity named
 * by an intent, save draws it to target/screens, and awaitNextActivity polls the application for
 * the next started intent. They share the main looper and ShadowDialog's latest dialog, and start
 * and awaitNextActivity advance the looper so posted work has run before the next step reads the
 * screen.
 */
package app.location2;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The host's part of a run: lets the main looper and the app's background work go on, starts the
 * activity that the app asked for, and draws screens into PNG files.
 */
final class Screens {
    private Screens() {
    }

    /** Runs the main looper (and real time, for background threads) until the app starts an activity. */
    static Intent awaitNextActivity(long maxMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMillis;
        while (System.currentTimeMillis() < end) {
            // Advances the looper's clock by 100 ms so delayed posts fire, then sleeps 20 ms of
            // real time so background threads can progress.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            // The intent is taken from the application's shadow, so it is found whichever activity
            // started it. Taking it removes it, so it is never returned twice.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        // null means no activity was started within maxMillis.
        return null;
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must carry an explicit component naming an Activity class; the class is
        // loaded by that name.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Draws the activity's window and, over it, the dialog shown last, if any is showing. */
    static File save(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // A decor that is not laid out has size 0, and createBitmap rejects 0, so each side is at
        // least 1 pixel.
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            canvas.save();
            // Centres the dialog's window on the activity's. For example, a 600-wide dialog on a
            // 720-wide screen is shifted 60 pixels right.
            canvas.translate((width - dialogView.getWidth()) / 2f, (height - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
