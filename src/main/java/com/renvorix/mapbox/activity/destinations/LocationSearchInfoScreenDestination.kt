/*
 * Defines the destination for the location search info screen, which carries a search string, an
 * area string and an integer area code. The invoke functions build a concrete route by filling the
 * path segments in placeholder order. The arguments list declares matching nav types so the
 * library can parse them back. argsFrom rebuilds the args object from a Bundle or a
 * SavedStateHandle and throws if any argument is absent.
 */
package com.renvorix.mapbox.activity.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.renvorix.mapbox.activity.search.LocationSearchInfoScreen
import com.renvorix.mapbox.activity.search.LocationSearchInfoScreenNavArgs
import com.renvorix.mapbox.view.PageTransitions
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object LocationSearchInfoScreenDestination : TypedDestination<LocationSearchInfoScreenNavArgs> {

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "location_search_info_screen"

    /**
     * These placeholders, the names in arguments and the keys read in argsFrom must all agree;
     * renaming only one of them breaks argument parsing.
     */
    override val route: String = "$baseRoute/{search}/{area}/{areaCode}"

    /**
     * Segments are appended in the same order as the route placeholders, e.g. areaCode 12 ends the
     * route with /12 after the two serialized strings.
     */
    operator fun invoke(search: String, area: String, areaCode: Int): Direction =
        Direction(route = baseRoute + "/" +
                DestinationsStringNavType.serializeValue("search", search) + "/" +
                DestinationsStringNavType.serializeValue("area", area) + "/" +
                DestinationsIntNavType.serializeValue(areaCode)
        )

    /**
     * Delegates to the three-argument invoke, so both produce the same route.
     */
    override operator fun invoke(navArgs: LocationSearchInfoScreenNavArgs): Direction = with(navArgs) {
        invoke(search, area, areaCode)
    }

    /**
     * Being a getter, this builds a new list on each read; each type must match the one used for
     * that key in argsFrom.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("search") { type = DestinationsStringNavType },
            navArgument("area") { type = DestinationsStringNavType },
            navArgument("areaCode") { type = DestinationsIntNavType }
        )

    override val style: DestinationStyle = PageTransitions

    @Composable
    override fun DestinationScope<LocationSearchInfoScreenNavArgs>.Content() {
        // The parsed nav args are not passed to the screen here; only the navigator is.
        LocationSearchInfoScreen(
            destinationsNavigator,
        )
    }

    /**
     * Each key is read with its own nav type, and a missing value throws a RuntimeException naming
     * that argument, so a partial bundle never yields an args object.
     */
    override fun argsFrom(bundle: Bundle?): LocationSearchInfoScreenNavArgs {
        val searchArgValue = DestinationsStringNavType.safeGet(bundle, "search") ?: throw RuntimeException("'search' argument is mandatory, but was not present!")
        val areaArgValue = DestinationsStringNavType.safeGet(bundle, "area") ?: throw RuntimeException("'area' argument is mandatory, but was not present!")
        val areaCodeArgValue = DestinationsIntNavType.safeGet(bundle, "areaCode") ?: throw RuntimeException("'areaCode' argument is mandatory, but was not present!")
        return LocationSearchInfoScreenNavArgs(search = searchArgValue, area = areaArgValue, areaCode = areaCodeArgValue)
    }

    /**
     * Applies the same checks as the Bundle variant, but reads from the SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): LocationSearchInfoScreenNavArgs {
        val searchArgValue = DestinationsStringNavType.get(savedStateHandle, "search") ?: throw RuntimeException("'search' argument is mandatory, but was not present!")
        val areaArgValue = DestinationsStringNavType.get(savedStateHandle, "area") ?: throw RuntimeException("'area' argument is mandatory, but was not present!")
        val areaCodeArgValue = DestinationsIntNavType.get(savedStateHandle, "areaCode") ?: throw RuntimeException("'areaCode' argument is mandatory, but was not present!")
        return LocationSearchInfoScreenNavArgs(search = searchArgValue, area = areaArgValue, areaCode = areaCodeArgValue)
    }
}
