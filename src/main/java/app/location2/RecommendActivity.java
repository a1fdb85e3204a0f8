/*
 * A screen that only sets its layout; all it shows comes from activity_recommend.
 */
package app.location2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.weatherrada.adway.R;

public class RecommendActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
    }
}
