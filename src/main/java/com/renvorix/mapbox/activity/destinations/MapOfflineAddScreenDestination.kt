/*
 * Declares the offline map add screen as a navigation destination without arguments, using the
 * shared page transitions.
 */
package com.renvorix.mapbox.activity.destinations

import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import com.renvorix.mapbox.activity.map.MapOfflineAddScreen
import com.renvorix.mapbox.view.PageTransitions
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object MapOfflineAddScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    /**
     * The getter is restricted to subclasses, and the route below reuses this string unchanged.
     */
    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "map_offline_add_screen"

    override val route = baseRoute

    override val style: DestinationStyle = PageTransitions

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Passes the scope's navigator so the screen can navigate away from itself.
        MapOfflineAddScreen(destinationsNavigator)
    }
}
