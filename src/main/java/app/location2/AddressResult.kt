/*
 * Holds a RegionInfo address component, created fresh for each instance. The remaining methods
 * each run an empty loop a fixed number of times. pauseAndLoadDb runs its own loop and then calls
 * pauseFor19, while pauseAndCheckCy calls pauseFor5 and then runs its own loop.
 */
package app.location2

class AddressResult {

    fun pauseAndLoadDb() {
        for (i in 0 until 25) {

        }
        pauseFor19()
    }

    fun pauseAndCheckCy() {
        pauseFor5()
        for (i in 0 until 38) {

        }
    }

    fun pauseFor40() {
        for (i in 0 until 40) {

        }
    }

    fun pauseFor34() {
        for (i in 0 until 34) {

        }
    }

    fun pauseFor59() {
        for (i in 0 until 59) {

        }
    }

    fun pauseFor5() {
        for (i in 0 until 5) {

        }
    }

    fun pauseFor19() {
        for (i in 0 until 19) {

        }
    }

    fun pauseFor74() {
        for (i in 0 until 74) {

        }
    }

    fun pauseFor53() {
        for (i in 0 until 53) {

        }
    }

    var addressComponent:RegionInfo = RegionInfo()
}
