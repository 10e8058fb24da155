package com.renvorix.mapbox.activity.navigation

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Links all four edges to the parent, which centres the element on both axes.
 */
internal class ConstrainToParentEdges : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
