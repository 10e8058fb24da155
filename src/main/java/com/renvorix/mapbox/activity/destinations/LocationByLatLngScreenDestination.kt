/*
 * Registers the latitude/longitude location screen as a navigation destination with no arguments,
 * so its route is just the fixed base route. Calling the object returns the object itself as the
 * Direction to navigate to. Its content renders LocationByLatLngScreen with the scope's navigator,
 * under the PageTransitions style.
 */
package com.renvorix.mapbox.activity.destinations

import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import com.renvorix.mapbox.activity.search.LocationByLatLngScreen
import com.renvorix.mapbox.view.PageTransitions
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object LocationByLatLngScreenDestination : DirectionDestination {

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "location_by_lat_lng_screen"

    override val route: String = baseRoute

    operator fun invoke(): Direction = this

    override val style: DestinationStyle = PageTransitions

    @Composable
    override fun DestinationScope<Unit>.Content() {
        LocationByLatLngScreen(
            destinationsNavigator,
        )
    }
}
