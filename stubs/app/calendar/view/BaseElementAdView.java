// Stand-in for the ad SDK: base of its element ad views (an image view and a content view; elements laid out below).
package app.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseElementAdView extends RelativeLayout {
    public View imageView;
    public View contentView;
    public List<ElementAdData> elementAds = new ArrayList<>();
    public List<ElementAdItemView> elementViews = new ArrayList<>();
    public SimpleAd.ADListener adListener;
    public int adState;

    public BaseElementAdView(Context context) {
        this(context, null);
    }

    public BaseElementAdView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BaseElementAdView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        imageView = new ImageView(context);
        addView(imageView);
        contentView = new View(context);
        addView(contentView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initAdState(context);
    }

    public abstract void renderElements(Context context);

    public abstract int getViewId();

    /**
     * This stub always resets the state to 0 and does not read the context.
     */
    public void initAdState(Context context) {
        adState = 0;
    }

    public void layoutElements() {
        for (ElementAdItemView view : elementViews) {
            if (view.getParent() == null) {
                addView(view);
            }
        }
    }
}
