package com.renvorix.mapbox.view

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.renvorix.mapbox.stores.LocationStore
import com.renvorix.mapbox.stores.MapboxStore

/**
 * The map every map screen shows: in the current layer, centred on the device's location once it is known;
 * onCamera gets the view at first and whenever its camera changes.
 */
@Composable
fun MapboxMapView(modifier: Modifier = Modifier.fillMaxSize(), onCamera: (MapView) -> Unit = {}) {
    val context = LocalContext.current
    val view = remember { MapView(context) }
    val style = MapboxStore.layerType.style
    LaunchedEffect(style) {
        view.mapboxMap.loadStyle(style)
    }
    val located = LocationStore.point != null
    LaunchedEffect(located) {
        LocationStore.point?.let { view.mapboxMap.setCamera(CameraOptions.Builder().center(it).zoom(14.0).build()) }
    }
    DisposableEffect(view) {
        val subscription = view.mapboxMap.subscribeCameraChanged { onCamera(view) }
        onCamera(view)
        onDispose { subscription.cancel() }
    }
    AndroidView({ view }, modifier)
}

/**
 * A short message to the user.
 */
fun Context.toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
