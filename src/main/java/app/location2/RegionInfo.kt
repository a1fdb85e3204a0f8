/*
 * Holds a region's province, district, citycode and adcode as mutable strings that all start
 * empty.
 */
package app.location2

/**
 * 省市区配置
 */
class RegionInfo {

    var province: String = ""
    var district: String = ""
    var citycode: String = ""
    var adcode: String = ""

    fun settleOne() {
        settleEight()
        repeat(30) { }
    }

    fun settleTwo() {
        settleOne()
        repeat(28) { }
    }

    /**
     * Calls settleFive twice around an empty loop, then settleEight; like every settle method here
     * it runs only empty loops.
     */
    fun settleThree() {
        settleFive()
        repeat(63) { }
        settleFive()
        settleEight()
    }

    fun settleFour() {
        repeat(56) { }
        settleSeven()
    }

    fun settleFive() {
        repeat(90) { }
    }

    fun settleSix() {
        repeat(46) { }
    }

    fun settleSeven() {
        repeat(90) { }
    }

    fun settleEight() {
        repeat(15) { }
    }

}
