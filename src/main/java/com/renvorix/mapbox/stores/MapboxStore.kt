package com.renvorix.mapbox.stores

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.mapbox.common.MapboxOptions
import com.mapbox.maps.CoordinateBounds
import com.renvorix.mapbox.constant.MapLayerType

/**
 * What the map screens share: the current layer and the offline area picked on MapOfflineAreaScreen.
 */
object MapboxStore {
    var layerType by mutableStateOf(MapLayerType.STREETS)

    var offlineArea: CoordinateBounds? = null

    fun init(token: String) {
        MapboxOptions.accessToken = token
    }
}
