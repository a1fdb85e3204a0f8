/*
 * Uploads its adcode to PushTagManager only when the task succeeds. Start, completion and errors
 * go to TaskListenerSupport, whose methods do nothing. The adcode is fixed at construction.
 */
package app.push;

import app.flow.core.TaskListener;
import app.task.TaskListenerSupport;

/**
 * Listener that uploads the 地区代码 (adcode).
 */
public final class AdcodeUploadListener implements TaskListener {
    public final String adcode;

    public AdcodeUploadListener(String adcode) {
        this.adcode = adcode;
    }

    @Override
    public void onStart() {
        TaskListenerSupport.onStart(this);
    }

    @Override
    public final void onSuccess() {
        PushTagManager.uploadAdcode(adcode);
    }

    @Override
    public void onComplete() {
        TaskListenerSupport.onComplete(this);
    }

    @Override
    public void onError(Throwable e) {
        TaskListenerSupport.onError(this, e);
    }
}
