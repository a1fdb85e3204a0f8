/*
 * Starts a location fix for an activity after checking network and location permission, then hands
 * each fix to a Listener as a CityInfo. Start, result and stop events all pass through the private
 * callback, which keeps started in step so startIfAllowed ignores calls while a fix is pending.
 * Fixes and errors come from WeatherManager callbacks bound to the activity's lifecycle.
 */
package location;

import app.ads.sdk.EventTracker;
import app.location2.NetworkChecker;
import app.location2.AppViewModel;
import app.location2.BaseActivity;
import app.location2.CityInfo;
import app.location2.GeoLocation;
import app.location2.WeatherManager;
import app.util.ToastUtils2;
import app.strings.StringDecoder;

import kotlin.Unit;

/**
 * 负责处理定位请求
 */
public class LocationTracker {
    private BaseActivity activity;
    private WeatherManager weatherManager = WeatherManager.Companion.getInstance();

    private Listener listener;
    /**
     * True from onStart until onResult or onStop; only the callback wrapper changes it.
     */
    private boolean started = false;

    // 上报事件后开始获取定位
    private Object onPermissionGranted() {
        EventTracker.reportWithValue(620100, StringDecoder.decode(""));

        startTracking();
        // Returns Unit.INSTANCE because the permission API takes Kotlin function values.
        return Unit.INSTANCE;
    }

    private void setPermissionFlags() {
        // Records in the AppViewModel fetched at application scope that the permission was both
        // asked and handled.
        AppViewModel viewModel = (AppViewModel) activity.getViewModelAtApplication(AppViewModel.class);
        viewModel.permissionAsked = true;
        viewModel.permissionHandled = true;
    }

    /**
     * Updates started before forwarding, and skips forwarding while no external listener is set.
     */
    private final Listener callback = new Listener() {
        @Override
        public void onStop() {
            started = false;
            if (listener != null) {
                listener.onStop();
            }
        }

        @Override
        public void onResult(CityInfo cityInfo) {
            started = false;
            if (listener != null) {
                listener.onResult(cityInfo);
            }
        }

        @Override
        public void onStart() {
            started = true;
            if (listener != null) {
                listener.onStart();
            }
        }
    };

    private void onLocationData(GeoLocation location) {
        CityInfo cityInfo = new CityInfo(location);
        callback.onResult(cityInfo);
    }

    private void onLocationError() {
        callback.onStop();
    }

    public LocationTracker(BaseActivity activity) {
        this.activity = activity;
    }

    public void startIfAllowed() {
        if (started)
            return;

        if (!NetworkChecker.isAvailable()) {
            // Without network only a toast is shown; nothing starts and the listener hears
            // nothing.
            ToastUtils2.INSTANCE.showToast(StringDecoder.decode(""));
            return;
        }

        String permission = StringDecoder.decode("");

        // 返回 true 时立即开始定位，否则由回调决定
        if (!activity.requestPermission(this::onPermissionGranted,
                () -> Unit.INSTANCE,
                this::setPermissionFlags,
                2731, permission)) {
            return;
        }

        startTracking();
    }

    public void startTracking() {
        callback.onStart();
        // onStart runs before binding, so started is already true when a result or error arrives.
        weatherManager.bindCallbacks(this::onLocationData, this::onLocationError, activity.getLifecycle());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onStop();

        void onResult(CityInfo cityInfo);

        void onStart();
    }

}
