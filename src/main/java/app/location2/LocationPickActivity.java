/*
 * Puts the forecast fragment and the news fragment into the layout's two containers.
 */
package app.location2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.weatherrada.adway.R;

/**
 * The main screen: the forecast of the selected city, and the news tab below it.
 */
public class LocationPickActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_pick);
        // First creation only: after recreation the fragment manager restores both fragments, and
        // adding them again would stack duplicates.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new ForecastFragment())
                    .replace(R.id.news_container, new NewsFragment())
                    .commit();
        }
    }
}
