/*
 * Argument-free destination for the map navigation home screen. Its route is the fixed base route,
 * it animates with PageTransitions, and its content shows MapNavigationHomeScreen with the scope's
 * navigator.
 */
package com.renvorix.mapbox.activity.destinations

import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import com.renvorix.mapbox.view.PageTransitions
import com.renvorix.mapbox.activity.navigation.MapNavigationHomeScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object MapNavigationHomeScreenDestination : DirectionDestination {

    /**
     * Returns the object itself as the Direction, so callers navigate with
     * MapNavigationHomeScreenDestination().
     */
    operator fun invoke(): Direction = this

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "map_navigation_home_screen"

    /**
     * Without arguments, the route is exactly the base route, with no placeholders.
     */
    override val route = baseRoute

    override val style: DestinationStyle = PageTransitions

    @Composable
    override fun DestinationScope<Unit>.Content() {
        MapNavigationHomeScreen(destinationsNavigator)
    }
}
