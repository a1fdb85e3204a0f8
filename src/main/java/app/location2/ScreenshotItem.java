/*
 * Screenshot loader for a ScreenshotPresenter. load starts a request for screenshots of the
 * presenter's activity and keeps the resulting bitmap, and display shows that bitmap or a black
 * placeholder. release cancels the request and recycles the bitmap.
 */
package app.location2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.log.Logger;
import app.core.callback.DismissCallback;
import lib.async.core.Subscription;
import app.net.callback.ActionSubscriber;
import app.net.callback.ErrorOnlySubscriber;
import app.strings.StringDecoder;

public class ScreenshotItem extends ScreenshotPresenter.ScreenshotLoader {
    public final ScreenshotPresenter presenter;
    public Subscription subscription;
    public Bitmap bitmap;

    public ScreenshotItem(ScreenshotPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    private void setBitmap(Bitmap it) {
        this.bitmap = it;
    }

    /**
     * Must follow load, since subscription is assigned only there.
     */
    @Override
    public void release() {
        subscription.cancel();
        if (bitmap != null){
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void load(DismissCallback callback) {
        if (bitmap != null){
            bitmap.recycle();
            bitmap = null;
        }
        // setBitmap receives the result; the shared ErrorOnlySubscriber.instance and an
        // ActionSubscriber wrapping callback are attached, and execute then starts the built
        // subscription.
        subscription = new ScreenshotPresenter.GetActivityScreenshots(presenter.activity).onResult(this::setBitmap).addSubscriber(ErrorOnlySubscriber.instance)
                .addSubscriber(new ActionSubscriber(callback));
        subscription.execute();
    }

    @Override
    public void display(ImageView view) {
        // A recycled bitmap cannot be drawn, so it is handled the same way as a missing one.
        if (bitmap == null || bitmap.isRecycled()){
            view.setImageDrawable(null);
            view.setBackgroundResource(ResourceIds.color.colorBlack_alp2);
        }else {
            view.setImageBitmap(bitmap);
        }
    }

    public static void logError(Throwable thr){
        Logger.error(StringDecoder.decode(""), thr);
    }

    public static void runCallback(DismissCallback callback) {
        callback.call();
    }
}
