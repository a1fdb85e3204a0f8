package app.location2;

import android.app.Activity;

/**
 * A screen IntentLauncher starts; its content is not in the tree.
 */
public class WeatherInfoActivity extends Activity {
}
