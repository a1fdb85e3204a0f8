/*
 * Callbacks a subclass uses to report the user's privacy choice.
 */
package app.module.ad.splash.base;

public interface SplashCallbacks {
    interface OnAgreePrivacy {
        void onAgree();

        void onRefuse();
    }
}
