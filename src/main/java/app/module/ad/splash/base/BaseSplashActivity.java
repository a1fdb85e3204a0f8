/*
 * onCreate sets the subclass's layout and passes the consent step to onHandlePrivacy; the
 * subclass's call to onAgree starts the steps. runStep runs one step at a time, and each step's
 * onComplete starts the next, so a step that ends in error still moves on. After the last step,
 * showMainActivity opens the main screen. If the activity is already finishing, nothing further
 * runs.
 */
package app.module.ad.splash.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.weatherrada.adway.R;

import app.flow.core.Task;
import app.flow.core.TaskListener;
import app.net.task.TaskBase;
import splash.SplashAdController;
import splash.SplashConfigTask;
import splash.SplashLogoLoader;

/**
 * The launcher's base: asks the subclass to handle the privacy consent, then runs the splash steps
 * in order (config fetch, splash ad, logo) and opens the main screen. A step that fails does not
 * stop the start.
 */
public abstract class BaseSplashActivity extends AppCompatActivity {

    public abstract int layoutId();

    public abstract void onHandlePrivacy(boolean isDone, SplashCallbacks.OnAgreePrivacy privacy);

    public abstract void showMainActivity();

    public abstract int adContainerId();

    public abstract int adContainerId2();

    public abstract String splashId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        // isDone is passed as true here. The subclass decides what to show and must call onAgree
        // for the launch to go on.
        onHandlePrivacy(true, new SplashCallbacks.OnAgreePrivacy() {
            @Override
            public void onAgree() {
                runSteps();
            }

            // A refusal starts no step, so the main screen is not opened from here.
            @Override
            public void onRefuse() {
            }
        });
    }

    private void runSteps() {
        ViewGroup adContainer = findViewById(adContainerId());
        ImageView logoView = findViewById(R.id.view_SplashLogo);
        runStep(new TaskBase[]{
                new SplashConfigTask(versionName()).withName("config"),
                new SplashAdController(this, splashId(), adContainer).withName("splash ad"),
                new SplashLogoLoader(logoView).withName("logo")
        }, 0);
    }

    /**
     * index counts the steps already done: with three steps, index 3 equals the length and opens
     * the main screen. The finishing check stops the chain once the user has left.
     */
    private void runStep(Task[] steps, int index) {
        if (isFinishing()) {
            return;
        }
        if (index == steps.length) {
            showMainActivity();
            return;
        }
        steps[index].addListener(new TaskListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // onComplete is the only callback that advances, so a step that never completes
                // holds the chain at that step.
                runStep(steps, index + 1);
            }
        });
        steps[index].start();
    }

    /**
     * Gives the config step the installed version name, or an empty string when the package lookup
     * fails.
     */
    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
