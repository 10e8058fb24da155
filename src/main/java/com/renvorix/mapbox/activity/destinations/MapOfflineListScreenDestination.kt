package com.renvorix.mapbox.activity.destinations

import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import com.renvorix.mapbox.activity.map.MapOfflineListScreen
import com.renvorix.mapbox.view.PageTransitions
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

/**
 * Exposes the offline-list screen as a navigation destination with no arguments: its route is just
 * the base route, it uses the shared PageTransitions style, and Content hands the scope's
 * destinationsNavigator to MapOfflineListScreen.
 */
object MapOfflineListScreenDestination : DirectionDestination {

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "map_offline_list_screen"

    override val route = baseRoute

    override val style: DestinationStyle = PageTransitions

    /**
     * Returns the object itself as the Direction, because nothing needs encoding into the route.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        MapOfflineListScreen(destinationsNavigator)
    }
}
