package app.location2

/** What WeatherManager.RecordListener hears about (no member is read). */
class WeatherRecord
