/*
 * Fills its area with a horizontal white band: transparent at both edges, opaque from 25% to 75%
 * of the width, and fading linearly in between.
 */
package gradient;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import ui.drawable.SizedDrawable;

public class GradientBackground extends SizedDrawable {
    public int[] colors = new int[4];
    public float[] stops = new float[4];

    public GradientBackground() {
        colors[0] = 0x00FFFFFF;
        colors[1] = 0xFFFFFFFF;
        colors[2] = 0xFFFFFFFF;
        colors[3] = 0x00FFFFFF;

        stops[0] = 0F;
        stops[1] = .25F;
        stops[2] = .75F;
        stops[3] = 1f;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // The shader is built from the current width, so it is rebuilt on each bounds change;
        // colors and stops need equal lengths for LinearGradient.
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0,
                colors, stops,
                Shader.TileMode.MIRROR));
    }
}
