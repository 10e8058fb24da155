/*
 * Declares the main map screen as a navigation destination without arguments, shown with the
 * shared page transitions.
 */
package com.renvorix.mapbox.activity.destinations

import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import com.renvorix.mapbox.activity.map.MapMainScreen
import com.renvorix.mapbox.view.PageTransitions
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object MapMainScreenDestination : DirectionDestination {

    /**
     * Returning the object itself lets callers pass MapMainScreenDestination() wherever a
     * Direction is expected.
     */
    operator fun invoke(): Direction = this

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "map_main_screen"

    override val route = baseRoute

    override val style: DestinationStyle = PageTransitions

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Hands the screen the scope's navigator for its own onward navigation.
        MapMainScreen(destinationsNavigator)
    }
}
