// Stand-in for the "hope" SDK suite: base of the unlock screen (type only; the stand-in shows no unlock screen).
package app.calendar.view;

import android.app.Activity;

public class UnlockActivity extends Activity {
}
