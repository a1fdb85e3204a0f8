/*
 * Holds one banner placement's position id, width, height and align value, all fixed at
 * construction and read directly.
 */
package app.weather.common;

/**
 * A banner placement's size, in the order AdSdk.loadBanner takes them.
 */
public class BannerAdConfig {
    public final String posId;
    public final float width;
    public final float height;
    public final int align;

    public BannerAdConfig(String posId, float width, float height, int align) {
        this.posId = posId;
        this.width = width;
        this.height = height;
        this.align = align;
    }
}
