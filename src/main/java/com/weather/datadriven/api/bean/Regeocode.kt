package com.weather.datadriven.api.bean

class Regeocode {

    /**
     * Starts as an empty AddressComponent, so this property is never null.
     */
    var addressComponent: AddressComponent = AddressComponent()
}
