package com.renvorix.mapbox.view

import androidx.compose.runtime.MutableState

/**
 * Writes a new zoom level into the dialog's zoom state.
 */
internal class SetLocationSureZoom(
    private val zoomState: MutableState<Double>
) : (Double) -> Unit {
    override fun invoke(zoom: Double) {
        zoomState.value = zoom
    }
}
