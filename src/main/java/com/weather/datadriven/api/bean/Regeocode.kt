package com.weather.datadriven.api.bean

import app.location2.RegionInfo

class Regeocode {

    /**
     * Starts as an empty RegionInfo, so this property is never null.
     */
    var addressComponent: RegionInfo = RegionInfo()
}
