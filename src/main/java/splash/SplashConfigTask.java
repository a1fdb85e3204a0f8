/*
 * Fetches the common config, saves its values into Settings2, then completes or fails the task.
 * execute hands fetchConfig to MainThreadRunner.runAsync, and the request runs through a
 * TaskRunner whose two listeners call back into onFetchSuccess or onFetchError. Completion and
 * failure are both posted with MainThreadRunner.postToMain, and the optional callback receives the
 * AppConfig before completion is posted.
 */
package splash;

import android.text.TextUtils;

import app.calendar.view.PermissionChecker;
import app.calendar.view.PermissionException;
import app.location2.ApiResponse;
import app.location2.AppConfig;
import app.net.task.TaskBase;
import app.network.api.ApiServices;
import app.prefs.Settings2;
import app.strings.StringDecoder;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import lib.common.task.TaskRunner;
import lib.common.task.call.TaskCall;
import app.core.AppContext;
import app.core.MainThreadRunner;
import lib.common.util.function.Callback;

public class SplashConfigTask extends TaskBase<SplashConfigTask> {

    /**
     * The keyword is compared against the current channel's entry in check_info to set the
     * tri-state flag.
     */
    private String keyword;
    private Callback<AppConfig> callback;

    public SplashConfigTask(String keyword) {
        this.keyword = keyword;
    }

    public SplashConfigTask setCallback(Callback<AppConfig> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void execute() throws Throwable {
        MainThreadRunner.runAsync(this::fetchConfig);
    }

    private void fetchConfig() {
        // Without permission no request is made, and the task fails with a PermissionException.
        if (!PermissionChecker.isAllowed()) {
            postError(new PermissionException(StringDecoder.decode("")));
        } else {
            Observable deferred = ApiServices.INSTANCE.getCommonConfigApi().getCommonConfig();
            // The runner's listeners hold this task and route the outcome back to it.
            new TaskRunner<>(deferred, null)
                    .addListener(new FetchDataListener(this))
                    .addListener(new FetchErrorListener(this))
                    .start();
        }
    }

    public void onFetchSuccess(TaskCall task, ApiResponse response) {
        applyConfig(task, response);
    }

    public void onFetchError(TaskCall task, Throwable throwable) {
        handleFetchFailure(task, throwable);
    }

    private void applyConfig(TaskCall task, ApiResponse config) {
        AppConfig data = (AppConfig) config.getData();
        // A response with no data completes the task without touching Settings2 or calling the
        // callback.
        if (data == null) {
            postFinish();
            return;
        }

        Settings2.RandomChoice.setChoiceIndex(data.getClean_show_num());
        Settings2.ModeSetting.setMode(data.getBxm_view_display());

        // A channel listed in check_info is enabled unless its list contains the keyword
        Map<String, String> checkInfo = data.getCheck_info();
        String currentChannel = AppContext.currentChannel();
        // Example: an absent entry gives true and an empty entry gives false. An entry that splits
        // into a and b gives false when the keyword is b, and true when it is c.
        if (checkInfo.containsKey(currentChannel)) {
            String rawGroups = checkInfo.get(currentChannel);
            if (TextUtils.isEmpty(rawGroups)) {
                Settings2.TriStateFlag.setFlag(false);
            } else {
                List<String> groups = Arrays.asList(rawGroups.split(StringDecoder.decode("")));
                Settings2.TriStateFlag.setFlag(!groups.contains(keyword));
            }
        } else {
            Settings2.TriStateFlag.setFlag(true);
        }

        // SplashAdController reads these timeouts when it is constructed.
        Settings2.SplashTimeouts.setShowTimeout(data.getSplash_ad_show_timeout());
        Settings2.SplashTimeouts.setLoadTimeout(data.getSplash_ad_load_timeout());
        Settings2.DurationSetting.setDurationSeconds(data.getPlaque_ad_interval());
        Settings2.DailyCounter.saveCounts(data.getUnlock_ad_show_interval(), data.getUnlock_ad_show_limit());
        Settings2.RandomChoice.setChoices(data.getClean_pic());

        // If full_video is null or shorter than two elements, the exception is printed and
        // skipped. Values already saved stay, and the callback and completion still run.
        try {
            Settings2.CounterState.setFirstCount(data.getFull_video()[0]);
            Settings2.CounterState.setSecondCount(data.getFull_video()[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The callback is optional and runs before completion is posted.
        if (callback != null) {
            callback.call(data);
        }

        postFinish();
    }

    private void handleFetchFailure(TaskCall task, Throwable throwable) {
        postError(throwable);
    }

    private void reportError(Throwable throwable) {
        fail(throwable);
    }

    private void finishLoad() {
        complete();
    }

    /**
     * Both outcomes are posted to the main thread, so fail and complete run there wherever the
     * fetch ended.
     */
    private void postError(Throwable error) {
        MainThreadRunner.postToMain(() -> reportError(error));
    }

    private void postFinish() {
        MainThreadRunner.postToMain(this::finishLoad);
    }
}
