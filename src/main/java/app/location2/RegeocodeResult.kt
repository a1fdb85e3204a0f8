/*
 * Implements ApiCallback.Result for a reverse-geocoding reply: status and info are returned
 * through getCode and getMsg, and isSucceed is true only when status equals 1. regeocode starts as
 * a fresh AddressResult.
 */
package app.location2

import app.calendar.view.ApiCallback

class RegeocodeResult : ApiCallback.Result {
    fun spinNineBetweenNinetyThreeAndFortyThree() {
        spinNinetyThree()
        for (i in 0 until 9) 0
        spinFortyThree()
    }

    fun spinFortyThree() {
        for (i in 0 until 43) 0
    }

    fun spinFiftyFive() {
        for (i in 0 until 55) 0
    }

    fun spinNinetyThree() {
        for (i in 0 until 93) 0
    }

    fun spinFiftyNineAlt() {
        for (i in 0 until 59) 0
    }

    var status = 0
    var info: String = ""
    var regeocode: AddressResult = AddressResult()

    override fun isSucceed(): Boolean {
        // Because status defaults to 0, a result reads as failed until something sets status to 1.
        return status == 1
    }

    override fun getCode(): Int {
        return status
    }

    override fun getMsg(): String {
        return info
    }
}
