package app.weather.request

class RetryLimits {
    companion object {
        var codeOne = 1
            private set
        var codeTwo = 2
            private set
        var codeThree = 3
            private set
    }
}
