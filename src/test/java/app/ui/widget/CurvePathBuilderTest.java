package app.ui.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CurvePathBuilderTest {

    @Test
    public void twoPointsMakeOneCurveBetweenThem() {
        CurvePathBuilder builder = new CurvePathBuilder();
        builder.buildSegments(Arrays.asList(new PointF(0, 0), new PointF(100, 50)));
        Path path = new Path();
        builder.addToPath(path);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 100, 50), bounds);
    }
}
