/*
 * Helpers shared by the activity tests: simulated GPS fixes, and Compose rule extensions that find
 * the activity's MapView, move its camera, click a text and wait for a text.
 */
package com.renvorix.mapbox

import androidx.activity.ComponentActivity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import org.robolectric.Shadows.shadowOf

typealias ActivityRule<A> = AndroidComposeTestRule<*, A>

private var fixes = 0L

/** The device reports a location, as a GPS fix would, a minute after the one before. */
fun moveDevice(lon: Double, lat: Double) {
    fixes += 60_000
    val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        longitude = lon
        latitude = lat
        time = fixes
        elapsedRealtimeNanos = fixes * 1_000_000
    })
    // Runs the main looper so that listeners registered on it get the fix before this returns.
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Depth-first: the first MapView in the view tree, or null.
 */
private fun View.findMap(): MapView? = this as? MapView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.findMap() }

/**
 * Fails with a NullPointerException when the activity shows no MapView.
 */
fun <A : ComponentActivity> ActivityRule<A>.map(): MapView = activity.window.decorView.findMap()!!

/** Moves the map as a drag would. */
fun <A : ComponentActivity> ActivityRule<A>.moveMap(lon: Double, lat: Double, zoom: Double = 14.0) {
    waitForIdle()
    val map = map()
    // The camera moves on the UI thread; the wait before lets the view appear first, and the wait
    // after lets the screens recompose with the new centre.
    runOnUiThread { map.mapboxMap.setCamera(CameraOptions.Builder().center(Point.fromLngLat(lon, lat)).zoom(zoom).build()) }
    waitForIdle()
}

fun <A : ComponentActivity> ActivityRule<A>.click(text: String) {
    onNodeWithText(text).performClick()
    waitForIdle()
}

/**
 * Polls for up to 5000 ms and fails with a timeout if no node shows the text.
 */
fun <A : ComponentActivity> ActivityRule<A>.waitFor(text: String) =
    waitUntil(5000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
