package com.renvorix.mapbox.activity.navigation

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Runs as a side effect after each composition of the constrained content.
 */
internal class ConstraintSetSnapshot(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // take snapshot of the ConstraintSet we just created, which is either
        // start or end constraints
        val cSet = RawConstraintSet(scope.containerObject.clone())
        // On the first run both states get the same snapshot, so start equals end until a later
        // composition sends a different set.
        if (start.value == null || end.value == null) {
            // if either our start or end constraints haven't been set yet,
            // set both
            start.value = cSet
            end.value = start.value
        } else {
            // otherwise already have both sets defined, so send the "new" one
            channel.trySend(cSet)
        }
    }
}
