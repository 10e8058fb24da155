/*
 * Registers the offline-edit screen as a destination whose route carries one mandatory string id.
 * Callers build a Direction with invoke(id), which serializes the id into the path segment that
 * fills the {id} placeholder. On arrival, the argsFrom overloads read the id back from a Bundle or
 * a SavedStateHandle and wrap it in MapOfflineEditScreenNavArg, throwing if it is absent. The
 * arguments list declares id with the string nav type, so writing and reading agree.
 */
package com.renvorix.mapbox.activity.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.renvorix.mapbox.activity.map.MapOfflineEditScreen
import com.renvorix.mapbox.activity.map.MapOfflineEditScreenNavArg
import com.renvorix.mapbox.view.PageTransitions
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object MapOfflineEditScreenDestination : TypedDestination<MapOfflineEditScreenNavArg> {

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "map_offline_edit_screen"

    /**
     * The {id} placeholder name must stay equal to the "id" key used in invoke, in both argsFrom
     * overloads and in arguments.
     */
    override val route = "$baseRoute/{id}"

    override val style: DestinationStyle = PageTransitions

    /**
     * Unpacks the nav-arg object and delegates to invoke(id), so both entry points produce the
     * same route.
     */
    override fun invoke(navArgs: MapOfflineEditScreenNavArg): Direction = with(navArgs) {
        invoke(id)
    }

    operator fun invoke(id: String): Direction = Direction(
        "$baseRoute/${DestinationsStringNavType.serializeValue("id", id)}"
    )

    /**
     * A missing id is thrown as an error rather than replaced with a default.
     */
    override fun argsFrom(bundle: Bundle?): MapOfflineEditScreenNavArg {
        return MapOfflineEditScreenNavArg(
            DestinationsStringNavType.safeGet(bundle, "id")
                ?: throw RuntimeException("'id' argument is mandatory, but was not present!")
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): MapOfflineEditScreenNavArg {
        return MapOfflineEditScreenNavArg(
            DestinationsStringNavType.get(savedStateHandle, "id")
                ?: throw RuntimeException("'id' argument is mandatory, but was not present!")
        )
    }

    @Composable
    override fun DestinationScope<MapOfflineEditScreenNavArg>.Content() {
        MapOfflineEditScreen(destinationsNavigator)
    }

    override val arguments: List<NamedNavArgument>
        get() {
            return listOf(
                navArgument("id") {
                    type = DestinationsStringNavType
                }
            )
        }
}
