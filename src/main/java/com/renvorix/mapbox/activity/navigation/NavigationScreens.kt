/*
 * Two navigation screens. The home screen lets the user pick a destination by dragging the map,
 * and stores the camera centre in LocationStore.destination before moving on. The on-route screen
 * reads the device point and that destination from LocationStore and shows the straight-line
 * distance and compass direction between them with Turf. No route is computed. Because
 * LocationStore.location is snapshot state, the figures follow each new device fix.
 */
package com.renvorix.mapbox.activity.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.renvorix.compose.ui.AppShape
import com.renvorix.compose.ui.AppText
import com.renvorix.mapbox.R
import com.renvorix.mapbox.activity.destinations.MapNavigationOnScreenDestination
import com.renvorix.mapbox.stores.LocationStore
import com.renvorix.mapbox.view.MapboxMapView

/**
 * Longitude first, six decimals, for example "116.397128, 39.916527".
 */
private fun Point.text() = "%.6f, %.6f".format(longitude(), latitude())

@Composable
private fun Panel(modifier: Modifier, content: @Composable () -> Unit) =
    Column(modifier.fillMaxWidth().background(Color.White).padding(16.dp)) { content() }

@Composable
fun MapNavigationHomeScreen(navigator: DestinationsNavigator) {
    var point by remember { mutableStateOf<Point?>(null) }
    Box(Modifier.fillMaxSize()) {
        // point follows the camera centre, set at first and on each camera move.
        MapboxMapView { point = it.mapboxMap.cameraState.center }
        ConstraintLayout(Modifier.fillMaxSize()) {
            val (icon, hint) = createRefs()
            Image(
                painterResource(R.drawable.ic_map_location_target_25),
                contentDescription = "选择位置",
                modifier = Modifier.constrainAs(icon, ConstrainToParentEdges())
            )
            Text(
                text = "拖动地图选择目的地",
                style = AppText.normal.white.default,
                modifier = Modifier
                    .constrainAs(hint, remember(icon) { ConstrainBelowIcon(icon) })
                    .background(Color.Black.copy(alpha = 0.40f), AppShape.RC.cycle)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            )
        }
        Panel(Modifier.align(Alignment.BottomCenter)) {
            point?.let { Text("目的地：${it.text()}") }
            Button({
                // point is null until the map first reports; a null destination makes the next
                // screen show its waiting text.
                LocationStore.destination = point
                navigator.navigate(MapNavigationOnScreenDestination)
            }) { Text("开始导航") }
        }
    }
}

/**
 * Eight names, one per 45° sector, indexed from bearing 0.
 */
private val DIRECTIONS = listOf("北", "东北", "东", "东南", "南", "西南", "西", "西北")

@Composable
fun MapNavigationOnScreen(navigator: DestinationsNavigator) {
    val from = LocationStore.point
    val to = LocationStore.destination
    Box(Modifier.fillMaxSize()) {
        MapboxMapView()
        Panel(Modifier.align(Alignment.BottomCenter)) {
            if (from == null || to == null) Text("正在获取当前位置…")
            else {
                // Turf returns -180..180; adding 360 and taking the remainder maps it to 0..360,
                // so -90 becomes 270.
                val bearing = (TurfMeasurement.bearing(from, to) + 360) % 360
                // Turf's distance is in kilometres by default.
                Text("距离：%.2f 公里".format(TurfMeasurement.distance(from, to)))
                // Adding 22.5 centres each 45° sector on its own angle. For 350°, 372.5 / 45 gives
                // 8, and % 8 wraps it to index 0; for 100°, 122.5 / 45 gives 2.
                Text("方向：%s（%.0f°）".format(DIRECTIONS[((bearing + 22.5) / 45).toInt() % 8], bearing))
            }
            to?.let { Text("目的地：${it.text()}") }
            Button({ navigator.popBackStack() }) { Text("结束导航") }
        }
    }
}
