/*
 * Wraps a Measurer and its measurables as a placement lambda that, when invoked in a
 * PlacementScope, runs the measurer's performLayout on those measurables.
 */
package com.renvorix.mapbox.activity.navigation

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

private class ConstraintPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            scope.performLayout(measurables)
        }
    }
}
