package com.renvorix.mapbox.view

import androidx.compose.runtime.MutableState
import com.mapbox.geojson.Point

/**
 * Writes a new map center into the dialog's center state.
 */
internal class SetLocationSureCenter(
    private val centerState: MutableState<Point>
) : (Point) -> Unit {
    override fun invoke(center: Point) {
        centerState.value = center
    }
}
