// Stand-in for the ad SDK: a feed ad (type only).
package app.calendar.view;

public class FeedAd {
}
