// Stand-in for the "hope" SDK suite: the activity bridge handed to the launcher (it starts nothing here).
package app.calendar.view;

public class ActivityBridge {
}
