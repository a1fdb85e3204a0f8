package app.weather.request

import app.location2.LoaderProvider

class ClientHolder private constructor() {
    companion object {
        val client: LoaderProvider = SingletonHolder.instance
    }

    object SingletonHolder {
        val instance = LoaderProvider()
    }
}
