// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps), a renderer that no public registry serves: only the
// members this library calls. The view draws a plain background; the map keeps its style, the style's images and
// the camera, tells camera subscribers of changes and gives the bounds the camera shows for the view's size.
package com.mapbox.maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.FrameLayout
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Point
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.tan

class MapView(context: Context) : FrameLayout(context) {
    val mapboxMap = MapboxMap(this)

    init {
        setBackgroundColor(Color.rgb(232, 228, 218))
    }
}

class MapboxMap(private val view: MapView) {
    private val cameraCallbacks = mutableListOf<CameraChangedCallback>()

    var style: Style? = null
        private set

    var cameraState = CameraState(Point.fromLngLat(0.0, 0.0), 0.0)
        private set

    fun loadStyle(style: String) {
        this.style = Style(style)
    }

    fun setCamera(options: CameraOptions) {
        cameraState = CameraState(options.center ?: cameraState.center, options.zoom ?: cameraState.zoom)
        cameraCallbacks.toList().forEach { it.run(CameraChanged(cameraState)) }
    }

    fun subscribeCameraChanged(callback: CameraChangedCallback): Cancelable {
        cameraCallbacks += callback
        return Cancelable { cameraCallbacks -= callback }
    }

    /** Web Mercator with 512-pixel tiles, the view measured in density-independent pixels. */
    fun coordinateBoundsForCamera(camera: CameraOptions): CoordinateBounds {
        val world = 512 * 2.0.pow(camera.zoom ?: cameraState.zoom)
        val center = camera.center ?: cameraState.center
        val x = (center.longitude() + 180) / 360 * world
        val y = (1 - ln(tan(PI / 4 + Math.toRadians(center.latitude()) / 2)) / PI) / 2 * world
        val density = view.resources.displayMetrics.density
        val dx = view.width / density / 2
        val dy = view.height / density / 2
        fun point(px: Double, py: Double) =
            Point.fromLngLat(px / world * 360 - 180, Math.toDegrees(atan(sinh(PI * (1 - 2 * py / world)))))
        return CoordinateBounds(point(x - dx, y + dy), point(x + dx, y - dy))
    }
}

class Style(val styleURI: String) {
    private val images = HashMap<String, Bitmap>()

    fun addImage(imageId: String, bitmap: Bitmap) {
        images[imageId] = bitmap
    }
}

class CameraOptions private constructor(val center: Point?, val zoom: Double?) {
    class Builder {
        private var center: Point? = null
        private var zoom: Double? = null

        fun center(center: Point?) = apply { this.center = center }

        fun zoom(zoom: Double?) = apply { this.zoom = zoom }

        fun build() = CameraOptions(center, zoom)
    }
}

class CameraState(val center: Point, val zoom: Double)

fun CameraState.toCameraOptions(): CameraOptions = CameraOptions.Builder().center(center).zoom(zoom).build()

class CameraChanged(val cameraState: CameraState)

fun interface CameraChangedCallback {
    fun run(cameraChanged: CameraChanged)
}

class CoordinateBounds(val southwest: Point, val northeast: Point)
