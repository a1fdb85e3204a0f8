/*
 * Hosts the hybrid weather background as a frame layout: it starts with a default background
 * drawable, forwards every event of an attached Lifecycle to a HybridBridge and releases its
 * MediaController when that lifecycle is destroyed. The controller is handed registerCallback, so
 * any HybridCallback it supplies ends up registered on the bridge. No lifecycle events arrive
 * until setLifecycle is called.
 */
package com.weather.widget.weather.bg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import core.common.module.weather.background.HybridBridge;
import core.common.module.weather.background.HybridCallback;
import core.common.module.weather.background.MediaController;
import core.common.module.weather.background.MediaSource;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.weather.res.DrawableIds;

public class WBGHybridView extends FrameLayout implements LifecycleEventObserver {

    /**
     * Built with this view as a field initialiser, so it exists before the constructor body runs
     * and wires the controller to it.
     */
    private final HybridBridge hybridBridge = new HybridBridge(this);
    private final MediaController mediaController = new MediaController();

    private Lifecycle lifecycle;

    public WBGHybridView(@NonNull Context context) {
        this(context, null);
    }

    public WBGHybridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WBGHybridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(DrawableIds.bg_weather_defualt);

        mediaController.setCallback(this::registerCallback);
    }
    
    private void registerCallback(HybridCallback callback) {
        hybridBridge.addCallback(callback);
    }

    // Lifecycle event callback: forwards the event and releases media on destroy
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // The bridge receives each event before the media is released, so it sees ON_DESTROY
        // itself while the controller is still live.
        hybridBridge.onLifecycleEvent(event);
        if (event == Lifecycle.Event.ON_DESTROY) {
            mediaController.release();
        }
    }

    public void setLifecycle(Lifecycle lifecycle) {
        // Detaches from the previous lifecycle first, so a view moved between owners does not get
        // events from both.
        if (this.lifecycle != null) {
            this.lifecycle.removeObserver(this);
        }
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    public void setMediaSource(MediaSource source) {
        // A null source is ignored, leaving any previously set source in place.
        if (source == null) {
            return;
        }
        mediaController.setSource(source);
    }
}
