/*
 * Chooses a splash logo, sets it on an ImageView, then completes the task. execute hands the scan
 * of logo items to MainThreadRunner.runAsync. The chosen item is posted back to the main thread,
 * where its drawable is applied. Candidates are checked in list order, so earlier items win.
 */
package splash;

import android.widget.ImageView;

import com.module.push.R;

import app.net.task.TaskBase;
import app.strings.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.Checks;
import app.time.DateUtils;
import app.core.MainThreadRunner;

public class SplashLogoLoader extends TaskBase<SplashLogoLoader> {
    private final ImageView logoView;
    /**
     * Items are scanned in order. The default logo's isAvailable always returns true, so an item
     * added after it is never picked.
     */
    private final List<LogoItem> logoItems = new ArrayList<>();

    public SplashLogoLoader(ImageView logoView) {
        this.logoView = logoView;
        logoItems.add(new DefaultLogo(R.drawable.ic_splash_logo_default));
    }

    @Override
    public void execute() throws Throwable {
        // An empty list completes immediately without scanning.
        if (Checks.isEmpty(logoItems)) {
            complete();
        } else {
            MainThreadRunner.runAsync(this::loadLogo);
        }
    }

    // Picks the first available logo, or none
    private void loadLogo() {
        LogoItem selected = null;
        Iterator<LogoItem> iter = logoItems.iterator();
        while (iter.hasNext()) {
            LogoItem candidate = iter.next();
            if (candidate.isAvailable()) {
                selected = candidate;
                break;
            }
        }

        final LogoItem finalLogo = selected;
        MainThreadRunner.postToMain(() -> showLogo(finalLogo));
    }

    /**
     * Null means no item matched. The view keeps its current image and the task still completes.
     */
    private void showLogo(LogoItem logoItem) {
        if (logoItem != null) {
            logoView.setImageResource(logoItem.getLogoRes());
        }
        complete();
    }

    public abstract static class LogoItem {
        /**
         * The private constructor lets only classes nested in SplashLogoLoader extend LogoItem.
         */
        private LogoItem() {}

        public abstract int getLogoRes();
        public abstract boolean isAvailable();
    }

    public static final class DateLogo extends LogoItem {
        private String dateValue;
        private int logoRes;

        public DateLogo(String dateValue, int logoRes) {
            this.dateValue = dateValue;
            this.logoRes = logoRes;
        }

        @Override
        public int getLogoRes() {
            return logoRes;
        }

        @Override
        public boolean isAvailable() {
            // Each call formats the current time with the decoded pattern and matches it exactly
            // against dateValue. The item is available only while that formatted text equals
            // dateValue.
            String today = DateUtils.formatDate(System.currentTimeMillis(), new SimpleDateFormat(StringDecoder.decode("")));
            return today.equals(dateValue);
        }
    }

    public static final class DefaultLogo extends LogoItem {
        private int logoRes;

        public DefaultLogo(int logoRes) {
            this.logoRes = logoRes;
        }

        @Override
        public int getLogoRes() {
            return logoRes;
        }

        @Override
        public boolean isAvailable() {
            return true;
        }
    }
}
