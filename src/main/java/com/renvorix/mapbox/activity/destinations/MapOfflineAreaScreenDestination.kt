/*
 * Exposes the offline-area screen as a navigation destination with no arguments: its route is just
 * the base route, it uses the shared PageTransitions style, and Content hands the scope's
 * destinationsNavigator to MapOfflineAreaScreen.
 */
package com.renvorix.mapbox.activity.destinations

import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import com.renvorix.mapbox.activity.map.MapOfflineAreaScreen
import com.renvorix.mapbox.view.PageTransitions
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object MapOfflineAreaScreenDestination : DirectionDestination {

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "map_offline_area_screen"

    override val route = baseRoute

    override val style: DestinationStyle = PageTransitions

    /**
     * Returns the object itself as the Direction, since there are no arguments to encode into the
     * route.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        MapOfflineAreaScreen(destinationsNavigator)
    }
}
