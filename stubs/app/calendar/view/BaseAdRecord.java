// Stand-in for the ad SDK: base of its ad records (type only).
package app.calendar.view;

public class BaseAdRecord {
}
