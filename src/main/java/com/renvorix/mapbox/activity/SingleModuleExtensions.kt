/*
 * Wraps the library's destination lookups so that callers receive the app's TypedDestination type.
 * Each helper fetches the library's destination and casts it, so a destination that is not a
 * TypedDestination makes the cast throw. The Flow and Compose State variants follow the
 * NavController's current destination, and the State holds null until the flow first emits. The
 * deprecated members keep older names working and forward to the same library calls.
 */
package com.renvorix.mapbox.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.renvorix.mapbox.activity.destinations.TypedDestination
import com.ramcosta.composedestinations.spec.Route
import com.ramcosta.composedestinations.utils.currentDestinationFlow
import com.ramcosta.composedestinations.utils.destination
import com.ramcosta.composedestinations.utils.startDestination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

val Route.startAppDestination: TypedDestination<*>
    get() = startDestination as TypedDestination<*>

fun NavBackStackEntry.appDestination(): TypedDestination<*> {
    return destination() as TypedDestination<*>
}

val NavController.appCurrentDestinationFlow: Flow<TypedDestination<*>>
    get() = currentDestinationFlow
        .map {
            // The cast runs on every emission, so collecting the flow fails if the controller ever
            // reports a destination of another type.
            it as TypedDestination<*>
        }

@Composable
fun NavController.appCurrentDestinationAsState(): State<TypedDestination<*>?> {
    return appCurrentDestinationFlow
        .collectAsState(null)
}

// Resolves to the library's startDestination through the explicit import
@Deprecated(
    "Api will be removed! Use `startAppDestination` instead.",
    replaceWith = ReplaceWith("startAppDestination")
)
val Route.startDestination: TypedDestination<*>
    get() = startDestination as TypedDestination<*>

@Deprecated(
    "Api will be removed! Use `appDestination()` instead.",
    replaceWith = ReplaceWith("appDestination")
)
fun NavBackStackEntry.navDestination(navGraph: NavGraph): TypedDestination<*>? {
    return destination(navGraph) as TypedDestination<*>
}

@Deprecated(
    "Api will be removed! Use `appDestination()` instead.",
    replaceWith = ReplaceWith("appDestination")
)
fun NavBackStackEntry.appDestination(navGraph: NavGraph): TypedDestination<*>? {
    return destination(navGraph) as TypedDestination<*>
}
