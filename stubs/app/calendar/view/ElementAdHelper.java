// Stand-in for the ad SDK: the element-ad helper (type only).
package app.calendar.view;

public class ElementAdHelper {
}
