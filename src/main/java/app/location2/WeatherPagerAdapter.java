/*
 * A pager adapter that adds no behaviour to BasePagerAdapter. Its constructor forwards the view
 * pager, the PagerData argument, the lifecycle owner and the item factory unchanged. The factory
 * takes a Context, the PagerData and the owner and produces a PagerFragmentItem.
 */
package app.location2;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import base.common.util.function.TriFunction;

public class WeatherPagerAdapter extends BasePagerAdapter<PagerData, PagerFragmentItem>{

    /**
     * The parameter named fragmentManager has type PagerData; it is passed on unchanged as the
     * base class's second argument.
     */
    public WeatherPagerAdapter(ViewPager viewPager, PagerData fragmentManager, LifecycleOwner owner, TriFunction<Context, PagerData, LifecycleOwner, PagerFragmentItem> maker) {
        super(viewPager, fragmentManager, owner, maker);
    }

    public void idleLoop79() {
        for (int i = 0; i < 79; i++) {}
    }

    public void idleLoop56() {
        for (int i = 0; i < 56; i++) {}
    }

    public void idleLoop6() {
        for (int i = 0; i < 6; i++) {}
    }

    public void idleLoop42() {
        for (int i = 0; i < 42; i++) {}
    }

    public void idleLoop67() {
        for (int i = 0; i < 67; i++) {}
    }

    public void idleLoop10() {
        for (int i = 0; i < 10; i++) {}
    }
}
