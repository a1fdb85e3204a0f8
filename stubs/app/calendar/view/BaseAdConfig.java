// Stand-in for the ad SDK: base of its config beans (type only).
package app.calendar.view;

public class BaseAdConfig {
}
