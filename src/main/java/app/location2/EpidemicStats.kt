/*
 * Holds one snapshot of case counts as Long fields, most paired with a matching *_relative field,
 * plus relative_time. All of them start at 0, and nothing here computes or checks them. The spin
 * methods each run a fixed number of empty loop iterations and touch no field.
 */
package app.location2

class EpidemicStats {
    fun spinSeventeen() {
        for (i in 0 until 17) 0
    }

    fun spinTwentySix() {
        for (i in 0 until 26) 0
    }

    fun spinFiftySevenAlt() {
        for (i in 0 until 57) 0
    }

    fun spinFive() {
        for (i in 0 until 5) 0
    }

    fun spinTwentySeven() {
        for (i in 0 until 27) 0
    }

    var confirmed: Long = 0
    var cured: Long = 0
    var died: Long = 0
    var cur_confirm: Long = 0
    var icu: Long = 0
    var unconfirmed: Long = 0
    var asymptomatic: Long = 0
    var relative_time: Long = 0
    var confirmed_relative: Long = 0
    var cured_relative: Long = 0
    var died_relative: Long = 0
    var cur_confirm_relative: Long = 0
    var icu_relative: Long = 0
    var unconfirmed_relative: Long = 0
    var asymptomatic_relative: Long = 0
    var overseas_input_relative: Long = 0
    var overseas_input: Long = 0

}
