package app.calendar.view;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the calendar package's screens.
 */
public class BaseActivity extends AppCompatActivity {
}
