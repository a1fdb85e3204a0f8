/*
 * Suppresses rapid repeated clicks in two ways: a static check that compares each call with the
 * previous one across the whole app, and a per-view guard that installs a click listener and
 * forwards only clicks spaced at least an interval apart. Each guard holds its view weakly and
 * keeps its own last-accepted time, so guards on different views do not affect each other.
 */
package app.util;

import android.view.View;

import java.lang.ref.WeakReference;

public class ClickThrottle {

    private static long lastClickTime = 0;
    private static final int DEBOUNCE_INTERVAL = 1000;

    public static boolean shouldAllowClick() {
        long currentTime = System.currentTimeMillis();
        // The timestamp is updated even when the click is refused, so taps 500 ms apart keep being
        // refused until a full second passes without a call.
        boolean isAllowClick = (currentTime - lastClickTime) >= DEBOUNCE_INTERVAL;
        lastClickTime = currentTime;
        return isAllowClick;
    }

    /**
     * Replaces the view's click listener with a throttled one whose callback does nothing.
     */
    public static void guardClick(View view) {
        forView(view).click(v -> {
            // do nothing
        });
    }
    public static ClickGuard forView(View view){
        return new ClickGuard(view);
    }
    public static final class ClickGuard {

        private final int interval = DEBOUNCE_INTERVAL;
        private int currentInterval = interval;

        public interface ClickCallback{
            void onClick(View view);
        }


        public ClickGuard setInterval(int ms){
            if (ms > 0){
                this.currentInterval = ms;
            }
            return this;
        }

        public ClickGuard(View view){
            viewRef = new WeakReference<View>(view);
        }


        private WeakReference<View> viewRef;
        private Long lastClickMillis;

        private ClickCallback callback;

        private void dispatchClick(View it){
            if (viewRef.get() == null)
                return;

            // Only accepted clicks set lastClickMillis, unlike shouldAllowClick, and the first
            // click always passes; Math.abs keeps a clock that moved backwards inside the window.
            if (lastClickMillis != null){
                // 当多次点击间隔少于 interval 时，忽略后续点击
                if (Math.abs(System.currentTimeMillis() - lastClickMillis) < currentInterval)
                    return;
            }
            lastClickMillis = System.currentTimeMillis();
            ClickCallback cb = callback;
            if (cb != null){
                cb.onClick(viewRef.get());
            }

        }
        public void click(ClickCallback callback){
            this.callback = callback;
            if (viewRef.get() == null)
                return;

            viewRef.get().setOnClickListener(it -> {
                dispatchClick(it);
            });
        }
    }
}
