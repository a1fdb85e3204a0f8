package app.calendar.view;

/**
 * One deep-event config entry, kept as JSON by AdCache.
 */
public class DeepEventConfig {
}
