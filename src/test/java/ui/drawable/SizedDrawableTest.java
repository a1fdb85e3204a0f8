/*
 * Draws drawables into a 100 by 20 bitmap and checks single pixels. RoundRectDrawable fills with
 * its colour, leaves its corners clear and follows setAlpha. GradientBackground is white at the
 * centre and nearly transparent at the left edge.
 */
package ui.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import gradient.GradientBackground;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SizedDrawableTest {

    private static Bitmap draw(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 100, 20);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void pillIsRoundAndTakesItsAlpha() {
        RoundRectDrawable pill = new RoundRectDrawable(Color.RED);
        Bitmap bitmap = draw(pill);
        assertEquals(Color.RED, bitmap.getPixel(50, 10));
        // The corner pixel stays transparent, which a plain filled rectangle would not.
        assertEquals(0, bitmap.getPixel(0, 0));
        pill.setAlpha(128);
        // Alpha 128 is checked with a tolerance of 2 to allow for rounding when blending.
        assertEquals(128, Color.alpha(draw(pill).getPixel(50, 10)), 2);
    }

    @Test
    public void gradientIsWhiteInTheMiddleAndFadesAtTheEnds() {
        Bitmap bitmap = draw(new GradientBackground());
        assertEquals(Color.WHITE, bitmap.getPixel(50, 10));
        assertTrue(Color.alpha(bitmap.getPixel(0, 10)) < 16);
    }
}
