package app.calendar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ad.callback.EmptyAdListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ElementAdViewTest {

    @Test
    public void fixedIdsNameItsLayoutAndElementsReportTheirShow() {
        Context context = RuntimeEnvironment.getApplication();
        ElementAdView view = new ElementAdView(context);
        View layout = LayoutInflater.from(context).inflate(view.getViewId(), null);
        assertNotNull(layout.findViewById(ResourceIds.id.layout_element));
        assertNotNull(layout.findViewById(ResourceIds.id.iad_iv_dislike));

        int[] shows = {0};
        view.adListener = new EmptyAdListener() {
            @Override
            public void onAdShow() {
                shows[0]++;
            }
        };
        view.elementAds.add(new ElementAdData("platform"));
        view.renderElements(context);

        assertEquals(1, shows[0]);
        assertEquals(View.GONE, view.imageView.getVisibility());
    }
}
