package com.renvorix.mapbox.view

import androidx.compose.runtime.MutableState

/**
 * Writes a new zoom level into the dialog's zoom state.
 */
internal class SetLocationSureZoom(
    private val zoomDelegate: MutableState<Double>
) : (Double) -> Unit {
    override fun invoke(it: Double) {
        zoomDelegate.value = it
    }
}
