/*
 * Constraint block linking all four sides of an element to the matching parent edges, centering it
 * within the parent.
 */
package com.renvorix.mapbox.activity.navigation

import androidx.constraintlayout.compose.ConstrainScope

internal class ConstrainToParentEdges : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end)
    }
}
