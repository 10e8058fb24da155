// Stand-in for the Mapbox SDK v11 device location (com.mapbox.common.location): only the members this library
// calls. The device is Android's LocationManager (GPS provider); a run gives it locations (under Robolectric,
// through ShadowLocationManager).
package com.mapbox.common.location

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.mapbox.bindgen.Expected

class Location(val latitude: Double, val longitude: Double)

class LocationError(val message: String)

class LocationProviderRequest

fun interface LocationObserver {
    fun onLocationUpdateReceived(locations: MutableList<Location>)
}

object LocationServiceFactory {
    @JvmStatic
    fun getOrCreate() = LocationService()
}

class LocationService {
    fun getDeviceLocationProvider(request: LocationProviderRequest?): Expected<LocationError, DeviceLocationProvider> =
        Expected(null, DeviceLocationProvider())
}

class DeviceLocationProvider {
    private val listeners = HashMap<LocationObserver, LocationListener>()

    /** The device: the LocationManager of the process's application. */
    private val manager
        get() = (Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context)
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager

    fun addLocationObserver(observer: LocationObserver) {
        val listener = LocationListener { observer.onLocationUpdateReceived(mutableListOf(Location(it.latitude, it.longitude))) }
        listeners[observer] = listener
        manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let(listener::onLocationChanged)
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, listener, Looper.getMainLooper())
    }

    fun removeLocationObserver(observer: LocationObserver) {
        listeners.remove(observer)?.let(manager::removeUpdates)
    }
}
