/*
 * Provides static helpers that start the app's screens and post events through the EventDispatcher
 * singleton. The screen openers return without doing anything when given a null activity, and the
 * settings opener does nothing when both of its arguments are null. Data travels in two ways: the
 * alert detail screen gets a Serializable item and a Parcelable city, while the weather info
 * screen gets both objects as Gson JSON strings. A receiving screen must read back the same
 * decoded keys and types, or it will not find its arguments.
 */
package app.intent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.util.AppUsage;
import app.strings.StringDecoder;

import androidx.annotation.Nullable;

import app.ads.sdk.EventTracker;
import app.event.EventDispatcher;
import app.location2.AlertDetailActivity;
import app.location2.WeatherInfoActivity;
import app.location2.CityManagerActivity;
import app.location2.LocationPickActivity;
import app.location2.ListScreenActivity;
import app.location2.WeatherInfo;
import app.location2.CityInfo;
import app.location2.EventMessage;
import app.location2.WebViewActivity;
import app.location2.GsonKtKt;

public class IntentLauncher {
    public static void postLongEvent(long value) {
        // Wraps the value in an EventMessage under a decoded key; subscribers receive it through
        // the dispatcher singleton.
        EventDispatcher.getInstance().post(new EventMessage<>(StringDecoder.decode(""), value));
    }

    public static void postIntEvent(CityInfo cityInfo, int cityPosition) {
        // Posts only cityPosition as the payload, under its own decoded key.
        EventDispatcher.getInstance().post(new EventMessage<>(StringDecoder.decode(""), cityPosition));
    }

    public static void openMainScreen(@Nullable Activity sourceActivity) {
        if (sourceActivity == null) {
            return;
        }
        sourceActivity.startActivity(new Intent(sourceActivity, LocationPickActivity.class));
    }

    public static void openDetailActivity(@Nullable Activity sourceActivity, WeatherInfo.BeanAlert.BeanItem beanItem, CityInfo cityInfo) {
        if (sourceActivity == null) {
            return;
        }
        Intent intent = new Intent(sourceActivity, AlertDetailActivity.class);
        Bundle bundle = new Bundle();

        // If either put throws, the stack trace is printed and the screen still starts with
        // whatever reached the bundle, so the receiver must handle missing extras.
        try {
            bundle.putSerializable(StringDecoder.decode(""), beanItem);
            bundle.putParcelable(StringDecoder.decode(""), cityInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        intent.putExtras(bundle);
        sourceActivity.startActivity(intent);
    }

    /**
     * The fragment takes priority when both arguments are given, and nothing starts when both are
     * null. Request code 1 comes back to the caller's onActivityResult.
     */
    public static void openAppSettings(Activity sourceActivity, Fragment fragment) {

        Intent intent = new Intent(StringDecoder.decode(""));

        if (fragment != null) {
            // Builds the data URI from a decoded scheme and the package name taken from the
            // fragment's context, with no URI fragment part.
            intent.setData(Uri.fromParts(StringDecoder.decode(""), AppUsage.getPackageName(fragment.getContext()), null));
            fragment.startActivityForResult(intent, 1);
        } else if (sourceActivity != null) {
            intent.setData(Uri.fromParts(StringDecoder.decode(""), AppUsage.getPackageName(sourceActivity), null));
            sourceActivity.startActivityForResult(intent, 1);
        }

    }

    public static void openWeatherInfo(@Nullable Activity sourceActivity, WeatherInfo weatherInfo, CityInfo cityInfo) {
        if (sourceActivity == null) {
            return;
        }
        Bundle bundle = new Bundle();

        // Both objects go in as JSON text from the shared Gson instance, so the receiver must
        // parse them with matching types.
        bundle.putString(StringDecoder.decode(""), GsonKtKt.getGson().toJson(weatherInfo));
        bundle.putString(StringDecoder.decode(""), GsonKtKt.getGson().toJson(cityInfo));

        Intent intent = new Intent(sourceActivity, WeatherInfoActivity.class);
        intent.putExtras(bundle);
        sourceActivity.startActivity(intent);
    }

    public static void openCityManager(@Nullable Activity sourceActivity) {
        // Reported before the null check, so the event is recorded even when no screen opens.
        EventTracker.report(610021);

        if (sourceActivity == null) {
            return;
        }
        sourceActivity.startActivity(new Intent(sourceActivity, CityManagerActivity.class));
    }

    public static void openListScreen(@Nullable Activity sourceActivity) {
        if (sourceActivity == null) {
            return;
        }
        sourceActivity.startActivity(new Intent(sourceActivity, ListScreenActivity.class));
    }

    public static void openTextScreen(@Nullable Activity sourceActivity, String url) {
        if (sourceActivity == null) {
            return;
        }
        Intent intent = new Intent(sourceActivity, WebViewActivity.class);

        Bundle bundle = new Bundle();
        // The url goes in under a decoded key, which WebViewActivity must read back with the same
        // key.
        bundle.putString(StringDecoder.decode(""), url);

        intent.putExtras(bundle);
        sourceActivity.startActivity(intent);
    }
}
