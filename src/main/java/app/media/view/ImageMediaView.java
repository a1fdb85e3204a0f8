/*
 * Image media view that inflates its layout and uses only the animated ImageView from it. bind
 * draws the media there and then reports completion.
 */
package app.media.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weatherrada.adway.R;

public class ImageMediaView extends MediaView<ImageMedia> {
    private ImageView imageView;

    public ImageMediaView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(
                R.layout.wal_iaelg, parent, false);
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        imageView = findView(R.id.view_ImageViewAnim);
    }

    private void onMediaComplete() {
        notifyComplete();
    }

    @Override
    public void bind(ImageMedia value) {
        value.display(imageView);
        // Posting defers completion to a later main-thread pass. MediaViewManager therefore
        // activates this view only after display has been called on it.
        imageView.post(() -> {
            onMediaComplete();
        });
    }
}
