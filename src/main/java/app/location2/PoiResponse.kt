/*
 * Holds a reply status and the list of Poi results, starting at 0 and empty.
 */
package app.location2

class PoiResponse {
    var status = 0
    var pois =
        ArrayList<Poi>()
        set(value) {
            field = value
        }
}
