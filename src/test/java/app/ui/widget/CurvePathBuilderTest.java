/*
 * Checks the curve helpers by geometry. Native graphics mode gives Path real geometry, so paths
 * can be measured with exact computeBounds. Bitmap placement is caught by a Canvas subclass that
 * records where drawBitmap was asked to put the bitmap.
 */
package app.ui.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.location2.BezierPathUtils;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CurvePathBuilderTest {

    @Test
    public void twoPointsMakeOneCurveBetweenThem() {
        CurvePathBuilder builder = new CurvePathBuilder();
        // With two points, the curve's exact bounds equal the box spanned by its ends, 0,0 to
        // 100,50, so it never bulges past them.
        builder.buildSegments(Arrays.asList(new PointF(0, 0), new PointF(100, 50)));
        Path path = new Path();
        builder.addToPath(path);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 100, 50), bounds);
    }

    @Test
    public void smoothQuadPathOnALevelLineStaysOnIt() {
        // Both points share y=10, so the path must have zero height and span x from 0 to 10.
        Path path = BezierPathUtils.INSTANCE.buildSmoothQuadPath(null, Arrays.asList(new PointF(0, 10), new PointF(10, 10)));
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertEquals(new RectF(0, 10, 10, 10), bounds);
    }

    @Test
    public void bottomCenteredBitmapIsCenteredOnX() {
        float[] at = new float[2];
        Canvas canvas = new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                at[0] = left;
                at[1] = top;
            }
        };
        // A 10 by 20 bitmap bottom-centred on 50,100 goes to left 50-10/2=45 and top 100-20=80.
        BezierPathUtils.INSTANCE.drawBitmapBottomCenter(canvas, Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888), 50f, 100f, new Paint());
        assertEquals(45f, at[0], 0f);
        assertEquals(80f, at[1], 0f);
    }
}
