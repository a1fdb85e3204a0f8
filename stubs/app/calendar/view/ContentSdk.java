// Stand-in for the content (news) SDK: the news page is a plain placeholder fragment.
package app.calendar.view;

import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ContentSdk {

    public static void initialize(Application application, ContentSdkOptions options) {
    }

    public static class News {
        /**
         * Both arguments are ignored here; each call gives a new fragment that shows only NEWS.
         */
        public static Fragment loadNewsFragment(String aid, String adCode) {
            return new NewsFragment();
        }
    }

    public static class NewsFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setText("NEWS");
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(Color.LTGRAY);
            return view;
        }
    }
}
