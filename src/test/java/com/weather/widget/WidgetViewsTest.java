/*
 * Renders the app's custom views into bitmaps using Robolectric's native graphics, then checks
 * what they paint and how they react to setters and touch. It covers the compass, the corner-mark
 * badge, the AQI gauge and line, the drawable-centred and custom text views, the no-scroll pager,
 * the text flipper and the linked recycler lists. draw measures and lays out a view at an exact
 * size before drawing it. painted counts the sampled pixels that are not transparent, so a test
 * can compare the amount painted before and after a change.
 */
package com.weather.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.widget.textviewfliper.TextViewFlipperAutoStartAndStop;
import com.weather.widget.weather.AQIView2;
import com.weather.widget.weather.ViewAqiLine;
import com.weatherrada.adway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Measures with EXACTLY specs and lays out at the origin, so the view is exactly w by h when
     * it draws. The new ARGB_8888 bitmap starts fully transparent, so every non-zero pixel came
     * from the view.
     */
    private static Bitmap draw(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Samples every second column and row, a quarter of the pixels. A 300 by 300 view that paints
     * everything gives 150 × 150 = 22500.
     */
    private static int painted(Bitmap bitmap) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x += 2) for (int y = 0; y < bitmap.getHeight(); y += 2) if (bitmap.getPixel(x, y) != 0) n++;
        return n;
    }

    @Test
    public void compassDrawsItsDialBallAndMarkers() {
        // The attribute set hands the compass its dial image through android:src, the same way a
        // layout file would.
        CompassView view = new CompassView(context, Robolectric.buildAttributeSet().addAttribute(android.R.attr.src, "@drawable/cxlp_lp_cs_img").build());
        view.setAngles("正北", "正南", "正东", "正西", "东北");
        view.setAzimuth(45);
        Bitmap bitmap = draw(view, 300, 300);
        // More than 1000 of the 22500 sampled points must be painted.
        assertTrue(painted(bitmap) > 1000);
        // The pixel at the centre of the 300 by 300 view must be exactly color_d03f3f.
        assertEquals(context.getColor(R.color.color_d03f3f), bitmap.getPixel(150, 150));
    }

    @Test
    public void compassMadeInCodeDrawsAndTakesALaterImage() {
        CompassView view = new CompassView(context);
        // The baseline is a compass built without attributes, which has no image yet.
        int bare = painted(draw(view, 300, 300));
        view.setImageResource(R.drawable.cxlp_lp_cs_img);
        assertTrue(painted(draw(view, 300, 300)) > bare);
    }

    @Test
    public void cornerMarkCircleFitsItsTextOnFirstDraw() {
        // The text 8888 at 60px and Show set to true all come through attributes. The check is
        // made on the first draw, with no earlier pass that could have sized the circle.
        CornerMarkTextView view = new CornerMarkTextView(context, Robolectric.buildAttributeSet().addAttribute(R.attr.CornerMarkText_Style, "text")
                .addAttribute(R.attr.CornerMarkText_Text, "8888").addAttribute(R.attr.CornerMarkText_TextSize, "60px").addAttribute(R.attr.CornerMarkText_Show, "true").build());
        assertEquals(context.getColor(R.color.colorError), draw(view, 200, 200).getPixel(100, 160));
    }

    @Test
    public void cornerMarkDrawsOnlyWhenShown() {
        // Only CornerMarkText_X is set and the mark is not shown, so nothing paints until
        // setCornerMarkShow(true).
        CornerMarkTextView view = new CornerMarkTextView(context, Robolectric.buildAttributeSet().addAttribute(R.attr.CornerMarkText_X, "0.5").build());
        assertEquals(0, painted(draw(view, 100, 100)));
        view.setCornerMarkShow(true);
        assertEquals(context.getColor(R.color.colorError), draw(view, 100, 100).getPixel(50, 50));
    }

    @Test
    public void aqiGaugeSweepsToItsValue() {
        AQIView2 view = new AQIView2(context);
        view.setAqiData(0, "优");
        // Advancing the main looper's clock by four seconds lets the sweep run to its end before
        // the view is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        int none = painted(draw(view, 300, 300));
        // 400 is compared with 0: the larger value must paint more of the gauge once its sweep has
        // finished.
        view.setAqiData(400, "重度");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(painted(draw(view, 300, 300)) > none);
    }

    @Test
    public void aqiGaugeKeepsItsSizeWhenLaidOutAgain() {
        AQIView2 view = new AQIView2(context);
        view.setPadding(10, 10, 10, 10);
        // An AT_MOST spec of 1000 lets the view pick its own size. The second measure after
        // requestLayout must give the same width as the first.
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        int first = view.getMeasuredWidth();
        view.requestLayout();
        view.measure(spec, spec);
        assertEquals(first, view.getMeasuredWidth());
    }

    @Test
    public void aqiLineIsEmptyUntilColoured() {
        ViewAqiLine view = new ViewAqiLine(context);
        // A new line has no colour and paints nothing until setColor is called.
        assertEquals(0, painted(draw(view, 100, 10)));
        view.setColor(Color.GREEN);
        assertEquals(Color.GREEN, draw(view, 100, 10).getPixel(50, 5));
    }

    @Test
    public void drawableCenterTextGravityFollowsItsDrawable() {
        DrawableCenterTextView view = new DrawableCenterTextView(context);
        view.setText("晴");
        draw(view, 200, 50);
        // With no compound drawable, the text is centred both ways.
        assertEquals(Gravity.CENTER, view.getGravity());
        view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cxlp_spy_ball, 0, 0, 0);
        draw(view, 200, 50);
        // After a left drawable is set and the view is drawn again, the gravity becomes left and
        // vertically centred.
        assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, view.getGravity());
    }

    @Test
    public void customTextSetsAndClearsSideDrawables() {
        // getCompoundDrawables returns left, top, right, bottom, so slot 1 holds the
        // drawableTopCompat given through attributes.
        CustomTextView view = new CustomTextView(context, Robolectric.buildAttributeSet().addAttribute(R.attr.drawableTopCompat, "@drawable/cxlp_spy_ball").build());
        assertNotNull(view.getCompoundDrawables()[1]);
        view.setDrawableLeft(R.drawable.cxlp_lp_cs_img);
        assertNotNull(view.getCompoundDrawables()[0]);
        // -1 as the resource clears the top drawable.
        view.setDrawableTop(-1);
        assertNull(view.getCompoundDrawables()[1]);
    }

    @Test
    public void pagerSwipesOnlyWhenAllowed() {
        NoScrollViewPager pager = new NoScrollViewPager(context);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        // A new pager refuses to intercept, so swiping is off until setNoScroll(false).
        assertFalse(pager.onInterceptTouchEvent(down));
        pager.setNoScroll(false);
        // An adapter with two pages is set because ViewPager.onTouchEvent returns false when it
        // has no adapter or no pages.
        pager.setAdapter(new androidx.viewpager.widget.PagerAdapter() {
            @Override public int getCount() { return 2; }
            @Override public boolean isViewFromObject(View v, Object o) { return v == o; }
        });
        assertTrue(pager.onTouchEvent(down));
    }

    @Test
    public void flipperFollowsWindowVisibility() {
        TextViewFlipperAutoStartAndStop flipper = new TextViewFlipperAutoStartAndStop(context);
        // Called directly, as a window change would call it, so flipping starts and stops without
        // attaching the view.
        flipper.onWindowVisibilityChanged(View.VISIBLE);
        assertTrue(flipper.isFlipping());
        flipper.onWindowVisibilityChanged(View.GONE);
        assertFalse(flipper.isFlipping());
    }

    @Test
    public void linkedListsScrollTogetherAndTouchCanBeBlocked() {
        LinkageRecyclerView first = list();
        LinkageRecyclerView second = list();
        // Rows are 100 px high. Scrolling the first list by 150 px must move the second list by
        // the same 150 px.
        first.scrollBy(0, 150);
        assertEquals(150, second.computeVerticalScrollOffset());

        // With FLAG_DISABLE_TOUCH set, dispatchTouchEvent must return false even for the DOWN that
        // starts a gesture.
        first.setFlag(XRecyclerView.FLAG_DISABLE_TOUCH);
        long now = SystemClock.uptimeMillis();
        assertFalse(first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }

    /**
     * Builds a linked list of 50 rows, each 100 px high, which is 5000 px of content. It lays the
     * list out at 200 by 300 so the list can scroll.
     */
    private LinkageRecyclerView list() {
        LinkageRecyclerView view = new LinkageRecyclerView(context);
        view.setLayoutManager(new LinearLayoutManager(context));
        view.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int type) {
                TextView row = new TextView(context);
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(row) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return 50; }
        });
        draw(view, 200, 300);
        return view;
    }
}
