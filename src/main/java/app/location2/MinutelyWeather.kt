package app.location2

/** Reply of weather/minutely. */
class MinutelyWeather
