/*
 * Turns a MediaRequest into a Media and hands it to the listener on the main thread. load ignores
 * a request that isSame reports as matching the current one. When the setting is on, load posts a
 * random built-in animation or video. Otherwise it resolves the request on a background thread.
 * Being offline, having no URL or getting no download record yields the request's bundled image;
 * otherwise media is built from the download record. Finished downloads that arrive later on the
 * event bus are also turned into media when their URL matches the current request. The constructor
 * registers on the bus, so unregister must be called to release the instance.
 */
package app.media.view;

import android.text.TextUtils;

import app.prefs.Settings2;
import app.util.NetworkUtil;
import h.m0.download.DownloadManager;
import app.download.model.DownloadResult;
import app.strings.StringDecoder;
import lib.bus.EventBus;
import lib.bus.annotation.Subscribe;

import java.lang.reflect.Field;

import app.log.Logger;
import app.core.MainThreadRunner;

import app.location2.EventMessage;

public class MediaLoader {
    public static final String TAG = StringDecoder.a("");
    private Listener listener;
    /**
     * The last accepted request. It is used to drop repeats, to supply the fallback resource in
     * createMedia and to match finished downloads in onEvent.
     */
    private MediaRequest currentRequest;

    public MediaLoader() {
        EventBus.getInstance().register(this);
    }

    private Media createMedia(DownloadResult record) {
        // Type 1 maps to UrlImageMedia, 2 to PathVideoMedia and 3 to FileAnimMedia, each built
        // from record.path. Any other type falls back to the current request's bundled image,
        // which needs currentRequest to be set.
        switch (record.type) {
            case 1:
                return new UrlImageMedia(record.path);
            case 2:
                return new PathVideoMedia(record.path);
            case 3:
                return new FileAnimMedia(record.path);
            default:
                return new ResourceImageMedia(currentRequest.getResource());
        }
    }

    /**
     * Looks up a class by name and reads the named static int field through reflection. Any
     * failure, such as a missing class or field or a value that is not an int, is printed and
     * yields 0.
     */
    private static final int getResourceId(String name) {
        try {
            Class rawClass = Class.forName(StringDecoder.a(""));
            Field field = rawClass.getField(name);
            field.setAccessible(true);
            // For a static field the object passed to get is ignored. The Object result is unboxed
            // by the int cast, and a wrong type throws into the catch.
            return (int) field.get(rawClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Runs on a background thread, and each branch calls post exactly once.
     */
    private void loadMedia(MediaRequest request) {
        if (NetworkUtil.isConnected()) {
            if (TextUtils.isEmpty(request.getUrl())) {
                Logger.warn(TAG, StringDecoder.a(""));
                post(new ResourceImageMedia(request.getResource()));
            } else {
                // A null record falls back to the bundled image. A download that finishes later
                // can still replace it through onEvent, which matches on URL.
                DownloadResult record = DownloadManager.getDownloadManager().getOrStartDownload(request.getName(), request.getUrl());
                if (record == null) {
                    Logger.info(TAG, StringDecoder.a(""));
                    post(new ResourceImageMedia(request.getResource()));
                } else {
                    Logger.info(TAG, StringDecoder.a(""));
                    post(createMedia(record));
                }
            }
        } else {
            Logger.warn(TAG, StringDecoder.a("") + NetworkUtil.getNetworkState());
            post(new ResourceImageMedia(request.getResource()));
        }
    }

    private void dispatch(Media result) {
        listener.onResult(result);
    }

    /**
     * The listener is checked here, before the hop to the main thread; results posted while no
     * listener is set are dropped.
     */
    private void post(final Media result) {
        if (listener != null) {
            MainThreadRunner.runOnMainThread(() -> {
                dispatch(result);
            });
        }
    }

    public void load(MediaRequest request) {
        // On the first call currentRequest is null and is passed to isSame as is. A repeat posts
        // nothing and keeps the current request.
        if (request.isSame(currentRequest)) {
            Logger.info(TAG, StringDecoder.a(""));
            return;
        }
        currentRequest = request;

        if (Settings2.SimpleBooleanSetting.readEnabled()) {
            // Math.random() lies in [0, 1), so choice is 0 to 3; for example 0.8 * 4 = 3.2 gives
            // 3, the default branch. Two outcomes are asset animations and two are resource videos
            // whose ids come from getResourceId.
            int choice = (int) (Math.random() * 4);
            switch (choice) {
                case 0:
                    post(new AssetAnimMedia(StringDecoder.a("")));
                    break;
                case 1:
                    post(new AssetAnimMedia(StringDecoder.a("")));
                    break;
                case 2:
                    post(new ResourceVideoMedia(getResourceId(StringDecoder.a(""))));
                    break;
                default:
                    post(new ResourceVideoMedia(getResourceId(StringDecoder.a(""))));
                    break;
            }
        } else {
            // Network checks and the download lookup run off the main thread, and post brings the
            // result back.
            MainThreadRunner.runInBackground(() -> {
                loadMedia(request);
            });
        }
    }

    public void unregister() {
        EventBus.getInstance().unregister(this);
    }

    public void setListener(Listener l) {
        listener = l;
    }

    // Subscribe to an event
    @Subscribe
    public void onEvent(EventMessage<DownloadResult> event) {
        String action = event.getAction();
        // The first action only logs the completed record, which may be null. The second turns the
        // record into media.
        if (action.equals(StringDecoder.a(""))) {
            DownloadResult doneRecord = event.getData();
            Logger.info(TAG, StringDecoder.a("") + (doneRecord == null ? StringDecoder.a("") : doneRecord.url));
        } else if (action.equals(StringDecoder.a(""))) {
            DownloadResult ev = event.getData();
            Logger.info(TAG, StringDecoder.a("") + ev.url);
            // Only a record whose URL equals the current request's URL is posted, so downloads for
            // older requests never replace the current media. ev.url must be non-null here.
            if (currentRequest != null && ev.url.equals(currentRequest.getUrl())) {
                post(createMedia(ev));
            }
        }
    }

    /**
     * Receives each Media on the main thread.
     */
    public interface Listener {
        void onResult(Media result);
    }
}
