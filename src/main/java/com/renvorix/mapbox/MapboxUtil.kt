/*
 * Initializes the map library with two tokens: the Mapbox token goes to MapboxStore, the TianDiTu
 * token goes to its API manager, and the debug flag also switches Logger's debug mode.
 */
package com.renvorix.mapbox

import com.renvorix.mapbox.stores.MapboxStore
import com.renvorix.mapbox.utils.Logger
import com.renvorix.tianditu.TianDiTuApiManager

object MapboxUtil {

    fun init(mapboxToken: String, tiandiToken: String, debug: Boolean = false) {
        MapboxStore.init(mapboxToken)
        TianDiTuApiManager.init(tiandiToken, debug = debug)
        Logger.setDebug(debug)
    }

}
