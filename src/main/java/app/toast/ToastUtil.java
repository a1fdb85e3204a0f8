/*
 * Static helpers that display a message in a toast inflated from a custom layout. Every public
 * variant funnels into showCustomToast: the numbered variants look up their own mipmap icon and
 * pair a shared base color with a per-variant color, while the plain variants go through
 * showPlainToastFull and showDrawableToast with the base color. The Default and WithDuration
 * overloads fill in a duration of 0 and a merge flag of true. One Toast object is kept in a static
 * field and reused across calls.
 */
package app.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;

import com.weatherrada.adway.R;

import app.strings.StringDecoder;

@SuppressLint({"InflateParams"})
public class ToastUtil {
    private static final String TAG = StringDecoder.decode("");
    // Created lazily with the context of the first call and kept for the process lifetime; each
    // later call swaps a newly inflated view onto it.
    private static Toast toast = null;

    private ToastUtil() {
    }

    public static void showWithIconResource(@NonNull Context context, @NonNull CharSequence msg, @DrawableRes int icon, @ColorInt int color, @ColorInt int topColor, int duration, boolean longDuration, boolean mergeMessage) {
        // Resolves the resource to a Drawable before delegating, using the given context for the
        // lookup.
        Drawable iconDrawable = ContextCompat.getDrawable(context, icon);

        showCustomToast(context, msg, iconDrawable, color, topColor, duration, longDuration, mergeMessage);
    }

    // Reuses one Toast instance and only shows the text; icon and colors are not applied.
    public static void showCustomToast(@NonNull Context context, @NonNull CharSequence msg, Drawable icon, @ColorInt int color, @ColorInt int topColor, int duration, boolean longDuration, boolean mergeMessage) {
        if (toast == null) {
            toast = new Toast(context);
        }

        // A new view is inflated on each call rather than reused, so text from an earlier toast
        // cannot carry over.
        View view = View.inflate(context, R.layout.toast_view, null);
        ImageView iconImageView = view.findViewById(R.id.toast_icon);
        TextView textView = view.findViewById(R.id.toast_text);

        textView.setText(msg);

        toast.setView(view);
        // The duration goes straight to the Toast, so the 0 supplied by the default overloads is
        // Toast.LENGTH_SHORT.
        toast.setDuration(duration);
        toast.show();
    }

    public static void showDrawableToast(@NonNull Context context, @NonNull CharSequence msg, Drawable icon, @ColorInt int color, int duration, boolean mergeMessage) {

        // Fixes the top color at -1 and the last flag at false for every plain toast.
        showCustomToast(context, msg, icon, color, -1, duration, mergeMessage, false);
    }

    public static void showFirstToastDefault(@NonNull Context context, @NonNull CharSequence msg) {
        showFirstToast(context, msg, 0, true);
    }

    public static void showFirstToastWithDuration(@NonNull Context context, @NonNull CharSequence msg, int duration) {
        showFirstToast(context, msg, duration, true);
    }

    // The five colors are parsed once when the class loads; Color.parseColor throws
    // IllegalArgumentException on a string it cannot parse, which would make class initialization
    // fail.
    @ColorInt
    private static final int baseColor  = Color.parseColor(StringDecoder.decode(""));
    @ColorInt
    private static final int firstColor = Color.parseColor(StringDecoder.decode(""));
    @ColorInt
    private static final int secondColor = Color.parseColor(StringDecoder.decode(""));
    @ColorInt
    private static final int thirdColor = Color.parseColor(StringDecoder.decode(""));
    @ColorInt
    private static final int fourthColor = Color.parseColor(StringDecoder.decode(""));

    public static void showFirstToast(@NonNull Context context, @NonNull CharSequence msg, int duration, boolean mergeMessage) {
        // The numbered variants differ only in their icon and their second color, and all four
        // pass their arguments in the same order.
        showCustomToast(context, msg, ContextCompat.getDrawable(context, R.mipmap.ic_toast_first), baseColor, firstColor, duration, mergeMessage, true);
    }

    public static void showSecondToastDefault(@NonNull Context context, @NonNull CharSequence msg) {
        showSecondToast(context, msg, 0, true);
    }

    public static void showSecondToastWithDuration(@NonNull Context context, @NonNull CharSequence msg, int duration) {
        showSecondToast(context, msg, duration, true);
    }

    public static void showSecondToast(@NonNull Context context, @NonNull CharSequence msg, int duration, boolean mergeMessage) {
        showCustomToast(context, msg, ContextCompat.getDrawable(context, R.mipmap.ic_toast_second), baseColor, secondColor, duration, mergeMessage, true);
    }

    public static void showPlainToast(@NonNull Context context, @NonNull CharSequence msg) {
        // No icon is given, so the final flag is false; showPlainToastWithIcon and
        // showPlainToastWithDrawable pass true along with their drawable.
        showPlainToastFull(context, msg, 0, null, false);
    }

    public static void showPlainToastWithDuration(@NonNull Context context, @NonNull CharSequence msg, int duration) {
        showPlainToastFull(context, msg, duration, null, false);
    }

    public static void showPlainToastWithIcon(@NonNull Context context, @NonNull CharSequence msg, int duration, Drawable icon) {
        showPlainToastFull(context, msg, duration, icon, true);
    }

    public static void showPlainToastFull(@NonNull Context context, @NonNull CharSequence msg, int duration, Drawable icon, boolean hasIcon) {
        // Always uses the base color and forwards hasIcon into the merge position of
        // showDrawableToast.
        showDrawableToast(context, msg, icon, baseColor, duration, hasIcon);
    }

    public static void showPlainToastWithDrawable(@NonNull Context context, @NonNull CharSequence msg, Drawable icon) {
        showPlainToastFull(context, msg, 0, icon, true);
    }

    public static void showThirdToastDefault(@NonNull Context context, @NonNull CharSequence msg) {
        showThirdToast(context, msg, 0, true);
    }

    public static void showThirdToastWithDuration(@NonNull Context context, @NonNull CharSequence msg, int duration) {
        showThirdToast(context, msg, duration, true);
    }

    public static void showThirdToast(@NonNull Context context, @NonNull CharSequence msg, int duration, boolean mergeMessage) {
        showCustomToast(context, msg, ContextCompat.getDrawable(context, R.mipmap.ic_toast_third), baseColor, thirdColor, duration, mergeMessage, true);
    }

    public static void showFourthToastDefault(@NonNull Context context, @NonNull CharSequence msg) {
        showFourthToast(context, msg, 0, true);
    }

    public static void showFourthToastWithDuration(@NonNull Context context, @NonNull CharSequence msg, int duration) {
        showFourthToast(context, msg, duration, true);
    }

    public static void showFourthToast(@NonNull Context context, @NonNull CharSequence msg, int duration, boolean mergeMessage) {
        showCustomToast(context, msg, ContextCompat.getDrawable(context, R.mipmap.ic_toast_fourth), baseColor, fourthColor, duration, mergeMessage, true);
    }
}
