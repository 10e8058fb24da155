/*
 * Holds the device's last location from Mapbox's location service as snapshot state, so
 * composables reading location or point recompose on each fix. One shared observer is attached by
 * startRequest and detached by stopRequest. Both do nothing while no provider is available.
 * destination is plain state that the navigation home screen sets.
 */
package com.renvorix.mapbox.stores

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.mapbox.common.location.Location
import com.mapbox.common.location.LocationObserver
import com.mapbox.common.location.LocationServiceFactory
import com.mapbox.geojson.Point

/**
 * The device's last location, from Mapbox's device location provider, and the navigation destination.
 */
object LocationStore {
    /**
     * Lazy, so the service is first asked on the first start or stop; an error result leaves a
     * null provider for good.
     */
    private val provider by lazy { LocationServiceFactory.getOrCreate().getDeviceLocationProvider(null).value }

    /**
     * Keeps only the newest location of each batch; an empty batch leaves location unchanged.
     */
    private val observer = LocationObserver { locations -> locations.lastOrNull()?.let { location = it } }

    var location by mutableStateOf<Location?>(null)

    val point: Point?
        get() = location?.let { Point.fromLngLat(it.longitude, it.latitude) }

    var destination: Point? = null

    fun startRequest() {
        provider?.addLocationObserver(observer)
    }

    fun stopRequest() {
        provider?.removeLocationObserver(observer)
    }
}
