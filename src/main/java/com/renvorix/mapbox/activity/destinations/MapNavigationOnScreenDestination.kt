/*
 * Argument-free destination for the on-screen map navigation page. Its route is the fixed base
 * route, it animates with PageTransitions, and its content shows MapNavigationOnScreen driven by
 * the scope's navigator.
 */
package com.renvorix.mapbox.activity.destinations

import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import com.renvorix.mapbox.view.PageTransitions
import com.renvorix.mapbox.activity.navigation.MapNavigationOnScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object MapNavigationOnScreenDestination : DirectionDestination {

    /**
     * Returns this object as a Direction, so navigating is written as
     * MapNavigationOnScreenDestination().
     */
    operator fun invoke(): Direction = this

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "map_navigation_on_screen"

    /**
     * With no arguments to encode, route and baseRoute are the same string.
     */
    override val route = baseRoute

    override val style: DestinationStyle = PageTransitions

    @Composable
    override fun DestinationScope<Unit>.Content() {
        MapNavigationOnScreen(destinationsNavigator)
    }
}
