/*
 * The map layers offered, each with its display name, icon, whether it can be downloaded for
 * offline use, and the Mapbox style URI loaded for it. The enum name is stored as offline region
 * metadata and read back with valueOf.
 */
package com.renvorix.mapbox.constant

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renvorix.mapbox.R

enum class MapLayerType(
    @StringRes val nameSrcId: Int,
    @DrawableRes val imgSrcId: Int,
    val canDown: Boolean,
    val style: String
) {
    STREETS(R.string.map_layer_streets, R.drawable.ic_map_layer_streets, true, "mapbox://styles/mapbox/streets-v12"),
    SATELLITE(R.string.map_layer_satellite, R.drawable.ic_map_layer_satellite, true, "mapbox://styles/mapbox/satellite-streets-v12"),

    /** Live traffic: not kept offline. */
    TRAFFIC(R.string.map_layer_traffic, R.drawable.ic_map_layer_traffic, false, "mapbox://styles/mapbox/traffic-day-v2");

    companion object {
        /**
         * In declaration order.
         */
        val valuesList = values().toList()
    }
}
