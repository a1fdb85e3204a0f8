// Stand-in for the ad SDK: holder of a loaded ad of type T (type only).
package app.calendar.view;

public class AdHolder<T> {
}
