/*
 * Declares the location search screen as a navigation destination that takes no arguments and
 * shows it with the shared page transitions.
 */
package com.renvorix.mapbox.activity.destinations

import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import com.renvorix.mapbox.activity.search.LocationSearchMainScreen
import com.renvorix.mapbox.view.PageTransitions
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object LocationSearchMainScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "location_search_main_screen"

    /**
     * With no arguments, the full route is just the base route string.
     */
    override val route = baseRoute

    override val style: DestinationStyle = PageTransitions

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Passes on the scope's navigator so the screen can open other destinations.
        LocationSearchMainScreen(destinationsNavigator)
    }
}
