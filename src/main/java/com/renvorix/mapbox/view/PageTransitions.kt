/*
 * Supplies horizontal slide animations for navigation destinations: going forward slides the new
 * screen in from the right while the old one leaves left, and going back reverses both.
 */
package com.renvorix.mapbox.view

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry
import com.ramcosta.composedestinations.spec.DestinationStyle

object PageTransitions : DestinationStyle.Animated {
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition(): EnterTransition {
        // The lambda receives the content's full width, so returning it starts the screen one full
        // width past the right edge.
        return slideInHorizontally { it }
    }

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition(): ExitTransition {
        return slideOutHorizontally { -it }
    }

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popEnterTransition(): EnterTransition {
        // A negative width mirrors the forward exit, so the returning screen comes back from the
        // left.
        return slideInHorizontally { -it }
    }

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popExitTransition(): ExitTransition {
        return slideOutHorizontally { it }
    }
}
