/*
 * Hosts a news screen. It inflates its own layout, applies window insets, and embeds a child
 * fragment obtained from the ad SDK into the news content container. When the SDK returns no
 * fragment, the inflated layout is returned with that container left empty.
 */
package app.location2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.weatherrada.adway.R;

import app.intent.AdSdk;
import app.strings.StringDecoder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.ViewUtils;

public class NewsFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater,
                       @Nullable ViewGroup container,
                       @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View defaultView = inflater.inflate(R.layout.wal_iaekc, container, false);
        ViewUtils.applyWindowInsets(defaultView, true);
        // 加载天气信息资讯
        Fragment fragment = AdSdk.newsFragment(StringDecoder.decode(""), StringDecoder.decode(""));
        // A child transaction is committed only when the SDK hands back a fragment.
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // Replace, rather than add, swaps out any child already in the container when the view
            // is created again, so a second copy is not stacked.
            fragmentTransaction.replace(R.id.fl_news_content, fragment);
            fragmentTransaction.commit();
        }
        return defaultView;
    }

    public void idleLoop64() {
        for (int i = 0; i < 64; i++) {}
    }

    public void idleLoop39() {
        for (int i = 0; i < 39; i++) {}
    }

}
