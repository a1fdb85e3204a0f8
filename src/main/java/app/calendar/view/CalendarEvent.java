/*
 * Carries only an id, which buildTrackParams sends as the event parameter.
 */
package app.calendar.view;

/**
 * A calendar event shown on today's cell.
 */
public class CalendarEvent {
    String id;
}
