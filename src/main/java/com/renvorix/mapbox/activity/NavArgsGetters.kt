/*
 * Turns saved navigation state into typed argument objects. The reified extensions on
 * SavedStateHandle and NavBackStackEntry pass the requested class to a non-inline resolver. That
 * resolver picks the destination whose argsFrom builds that type. Only MapOfflineEditScreenNavArg
 * and LocationSearchInfoScreenNavArgs are recognised, and any other class throws
 * IllegalStateException.
 */
package com.renvorix.mapbox.activity

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import com.renvorix.mapbox.activity.destinations.LocationSearchInfoScreenDestination
import com.renvorix.mapbox.activity.destinations.MapOfflineEditScreenDestination
import com.renvorix.mapbox.activity.map.MapOfflineEditScreenNavArg
import com.renvorix.mapbox.activity.search.LocationSearchInfoScreenNavArgs

inline fun <reified T> SavedStateHandle.navArgs(): T {
    return navArgs(T::class.java, this)
}

inline fun <reified T> NavBackStackEntry.navArgs(): T {
    return navArgs(T::class.java, this)
}

/**
 * The when compares Class objects for equality, so a subclass or supertype of a listed argument
 * class is not matched and reaches the throwing else branch.
 */
@Suppress("UNCHECKED_CAST")
fun <T> navArgs(argsClass: Class<T>, argsContainer: SavedStateHandle): T = when(argsClass) {
    MapOfflineEditScreenNavArg::class.java -> MapOfflineEditScreenDestination.argsFrom(argsContainer) as T
    LocationSearchInfoScreenNavArgs::class.java -> LocationSearchInfoScreenDestination.argsFrom(argsContainer) as T
    else -> throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
}

@Suppress("UNCHECKED_CAST")
fun <T> navArgs(argsClass: Class<T>, argsContainer: NavBackStackEntry): T = when(argsClass) {
    MapOfflineEditScreenNavArg::class.java -> MapOfflineEditScreenDestination.argsFrom(argsContainer) as T
    LocationSearchInfoScreenNavArgs::class.java -> LocationSearchInfoScreenDestination.argsFrom(argsContainer) as T
    else -> throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
}
