/*
 * Shows a daily sign screen. Half a second after creation it plays a pair of image animations, and
 * a throttled sign button opens a prize dialog whose result is forwarded to the prize route.
 * onCreate assigns binding before it posts the animation and wires the listeners, because every
 * callback reads binding. onRestart makes the images visible again and replays the animation,
 * since the end of the animation hides them. A tracking event is sent on creation and another on
 * each sign click.
 */
package app.calendar.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import lib.shared.base.config.Routes;
import app.util.ClickThrottle;
import lib.shared.base.util.stat.EventTracker;

import org.jetbrains.annotations.Nullable;

import com.weatherrada.adway.R;

public class DailySignActivity extends BaseActivity {
    private DailySignBinding binding;


    private PrizeDialog resultDialog;

    /**
     * The view argument is unused; it is there so the method can serve as a click listener
     * reference.
     */
    private void showGuideTip(View target) {
        GuideTip.create(this, getString(R.string.daily_gua_guide_tip)).show();

    }

    private void onSignButtonClick(View view) {
        EventTracker.track(this, 100237);
        showResultDialog();
    }

    private void playSignAnimation() {
        Animation resAnimationLeft = AnimationUtils.loadAnimation(this, R.anim.daily_sign_img_left);

        Animation resAnimationRight = AnimationUtils.loadAnimation(this, R.anim.daily_sign_img_right);
        resAnimationLeft.setInterpolator(new LinearInterpolator());
        resAnimationRight.setInterpolator(new LinearInterpolator());

        // Only the left animation has a listener, and when it ends it hides both images.
        resAnimationLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.leftImage.setVisibility(View.GONE);
                binding.rightImage.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.leftImage.startAnimation(resAnimationLeft);

        binding.rightImage.startAnimation(resAnimationRight);

    }

    private void bindListeners() {
        binding.guideButton.setOnClickListener(this::showGuideTip);
        ClickThrottle.forView(binding.signButton).click(this::onSignButtonClick);
        binding.titleBar.setOnBackClickListener(new TitleBar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });


    }


    private void showResultDialog() {
        // A single dialog is created on first use and then reused. Its listener is replaced on
        // every show, so only the latest listener fires.
        if (resultDialog == null) {
            resultDialog = new PrizeDialog(this);


        }
        resultDialog.setListener(new PrizeDialog.PrizeListener() {
            @Override
            public void onResult(SignResult result) {
                // The sign result goes to the prize route as a Serializable extra under the key
                // unsigned, and the dialog is dismissed once navigation has been requested.
                Router.with(DailySignActivity.this).build(Routes.PRIZE_ROUTE).greenChannel().withSerializable("unsigned", result).navigation();
                resultDialog.dismiss();
            }
        });
        resultDialog.show();


    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.track(this, 100236);
        binding = DailySignBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Posting with a 500 ms delay starts the first animation half a second after creation
        // rather than inside onCreate.
        binding.container.postDelayed(new Runnable() {
            @Override
            public void run() {
                playSignAnimation();
            }
        }, 500);
        bindListeners();

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Both images are shown again because the end of the previous animation set them to GONE.
        // The replay uses the same 500 ms delay as onCreate.
        binding.leftImage.setVisibility(View.VISIBLE);

        binding.rightImage.setVisibility(View.VISIBLE);
        binding.container.postDelayed(new Runnable() {
            @Override
            public void run() {
                playSignAnimation();
            }
        }, 500);
    }

    public void spinCycle16() {
        for (int i = 0; i < 16; i++) {
        }
    }

    public void spinCycle59() {
        for (int i = 0; i < 59; i++) {
        }
    }

    public void spinCycle76() {
        for (int i = 0; i < 76; i++) {
        }
    }

    public void spinCycle13() {
        for (int i = 0; i < 13; i++) {
        }
    }

    public void spinCycle65() {
        for (int i = 0; i < 65; i++) {
        }
    }

    public void spinCycle67() {
        for (int i = 0; i < 67; i++) {
        }
    }

    public void spinCycle52() {
        for (int i = 0; i < 52; i++) {
        }
    }

    public void spinCycle84() {
        for (int i = 0; i < 84; i++) {
        }
    }
}
