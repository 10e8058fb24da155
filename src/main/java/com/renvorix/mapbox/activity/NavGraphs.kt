/*
 * Declares the app's three navigation graphs as fixed NavGraph values. Each gives a route string,
 * the destination shown first and the destinations that belong to the graph. None passes nested
 * graphs, so each uses the empty default. Each graph's destinationsByRoute map is built when the
 * NavGraphs object is first accessed.
 */
package com.renvorix.mapbox.activity

import com.renvorix.mapbox.activity.destinations.LocationByLatLngScreenDestination
import com.renvorix.mapbox.activity.destinations.LocationSearchInfoScreenDestination
import com.renvorix.mapbox.activity.destinations.LocationSearchMainScreenDestination
import com.renvorix.mapbox.activity.destinations.MapMainScreenDestination
import com.renvorix.mapbox.activity.destinations.MapNavigationHomeScreenDestination
import com.renvorix.mapbox.activity.destinations.MapNavigationOnScreenDestination
import com.renvorix.mapbox.activity.destinations.MapOfflineAddScreenDestination
import com.renvorix.mapbox.activity.destinations.MapOfflineAreaScreenDestination
import com.renvorix.mapbox.activity.destinations.MapOfflineEditScreenDestination
import com.renvorix.mapbox.activity.destinations.MapOfflineListScreenDestination

object NavGraphs {
    /**
     * The start destination, MapMainScreenDestination, is also listed in destinations, so its
     * route is present in destinationsByRoute.
     */
    val Map = NavGraph(
        route = "Map",
        startRoute = MapMainScreenDestination,
        destinations = listOf(
            MapMainScreenDestination,
            MapOfflineAddScreenDestination,
            MapOfflineAreaScreenDestination,
            MapOfflineEditScreenDestination,
            MapOfflineListScreenDestination
        )
    )

    /**
     * The start route is given separately from the list, so LocationSearchMainScreenDestination
     * starts the graph even though it is listed last.
     */
    val LocationSearch = NavGraph(
        route = "LocationSearch",
        startRoute = LocationSearchMainScreenDestination,
        destinations = listOf(
            LocationByLatLngScreenDestination,
            LocationSearchInfoScreenDestination,
            LocationSearchMainScreenDestination
        )
    )

    /**
     * Starts at the home screen; only these two destinations are reachable by route in this graph.
     */
    val navigation = NavGraph(
        route = "navigation",
        startRoute = MapNavigationHomeScreenDestination,
        destinations = listOf(
            MapNavigationHomeScreenDestination,
            MapNavigationOnScreenDestination
        )
    )
}
