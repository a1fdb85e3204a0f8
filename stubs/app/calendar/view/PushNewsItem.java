// Stand-in for the "hope" SDK suite: a push-news time slot (type only).
package app.calendar.view;

public class PushNewsItem {
}
