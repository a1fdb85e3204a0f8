/*
 * Supplies four ad size configs: a banner and small, medium and large native sizes. They are
 * computed once from the screen width when the class initializes, and every getter call returns
 * the same shared instances, so later width changes are not reflected.
 */
package app.home.size;

import app.ads.view.NativeAdView;
import app.intent.AdSdk;
import app.weather.common.BannerAdConfig;

import app.strings.StringDecoder;

import app.ui.DensityUtils;

/**
 * 视图宽高配置
 */
public class WidgetSizes {

    /**
     * Width is the screen width minus 26dp in pixels: on a 1080-pixel screen at density 3 that is
     * 1080 − 78 = 1002.
     */
    private static final BannerAdConfig bannerSize = new BannerAdConfig(StringDecoder.decode(""), DensityUtils.getScreenWidth() - DensityUtils.dp2px(26), 0f, 30);
    /**
     * The 48 is subtracted as-is, without dp2px, so a width of 1080 gives 1032.
     */
    private static final NativeAdView smallSize = new NativeAdView(StringDecoder.decode(""), AdSdk.getScreenWidth() - 16 - 32, 0f);
    /**
     * Medium and large both use the screen width minus 32, so their widths are equal.
     */
    private static final NativeAdView mediumSize = new NativeAdView(StringDecoder.decode(""), AdSdk.getScreenWidth() - 32, 0f);
    private static final NativeAdView largeSize = new NativeAdView(StringDecoder.decode(""), AdSdk.getScreenWidth() - 32, 0f);

    public static BannerAdConfig getBannerSize() {
        return bannerSize;
    }

    public static NativeAdView getSmallSize() {
        return smallSize;
    }

    public static NativeAdView getMediumSize() {
        return mediumSize;
    }

    public static NativeAdView getLargeSize() {
        return largeSize;
    }
}
