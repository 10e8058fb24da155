/*
 * Holds one navigation graph as a NavGraphSpec, with its route, start route, destinations and
 * nested graphs.
 */
package com.renvorix.mapbox.activity

import com.renvorix.mapbox.activity.destinations.TypedDestination
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route

data class NavGraph(
    override val route: String,
    override val startRoute: Route,
    val destinations: List<TypedDestination<*>>,
    override val nestedNavGraphs: List<NavGraph> = emptyList()
) : NavGraphSpec {
    /**
     * Computed once at construction by keying each destination on its route; if two destinations
     * share a route, the later one in the list is kept.
     */
    override val destinationsByRoute: Map<String, TypedDestination<*>> = destinations.associateBy { it.route }
}
