/*
 * Keeps offline maps as Mapbox tile regions, with the user's name and the layer name stored in
 * each region's metadata. Every callback-based TileStore call is wrapped in suspendCoroutine, so
 * callers simply await it. all lists region ids and rebuilds each region through get, which reads
 * the metadata and geometry back.
 */
package com.renvorix.mapbox.activity.map

import com.mapbox.bindgen.Value
import com.mapbox.common.TileRegionLoadOptions
import com.mapbox.common.TileStore
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.OfflineManager
import com.mapbox.maps.TilesetDescriptorOptions
import com.mapbox.turf.TurfMeasurement
import com.renvorix.mapbox.constant.MapLayerType
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

data class OfflineRegion(val id: String, val name: String, val layer: MapLayerType, val geometry: Geometry)

/**
 * Offline maps: Mapbox tile regions, with their name and layer kept as the region's metadata.
 */
object OfflineRegions {
    /**
     * A getter, so each access calls TileStore.create() again.
     */
    private val tileStore get() = TileStore.create()

    /**
     * An error result gives no ids and so an empty list; regions that get cannot rebuild are
     * dropped by mapNotNull.
     */
    suspend fun all(): List<OfflineRegion> =
        suspendCoroutine { c -> tileStore.getAllTileRegions { c.resume(it.value.orEmpty()) } }.mapNotNull { get(it.id) }

    suspend fun get(id: String): OfflineRegion? {
        // A missing metadata or geometry value ends with null.
        val metadata = suspendCoroutine<Value?> { c -> tileStore.getTileRegionMetadata(id) { c.resume(it.value) } } ?: return null
        val geometry = suspendCoroutine<Geometry?> { c -> tileStore.getTileRegionGeometry(id) { c.resume(it.value) } } ?: return null
        // The casts expect metadata as save writes it, a map of string Values for name and layer;
        // anything else throws, as valueOf does for an unknown layer name.
        val fields = metadata.contents as Map<*, *>
        fun field(key: String) = (fields[key] as Value).contents as String
        return OfflineRegion(id, field("name"), MapLayerType.valueOf(field("layer")), geometry)
    }

    /**
     * Downloads the region, or for an id that has one already updates it (keeping its geometry where none is given).
     */
    suspend fun save(id: String, name: String, layer: MapLayerType, geometry: Geometry? = null): Boolean {
        val descriptor = OfflineManager().createTilesetDescriptor(TilesetDescriptorOptions.Builder().styleURI(layer.style).build())
        // The metadata map built here is exactly what get parses back.
        val options = TileRegionLoadOptions.Builder().geometry(geometry).descriptors(listOf(descriptor))
            .metadata(Value.valueOf(hashMapOf("name" to Value.valueOf(name), "layer" to Value.valueOf(layer.name))))
            .build()
        // Resumes with true when the load result holds a value, false on error.
        return suspendCoroutine { c -> tileStore.loadTileRegion(id, options) { c.resume(it.value != null) } }
    }

    fun remove(id: String) = tileStore.removeTileRegion(id)
}

/**
 * Builds a closed ring southwest, southeast, northeast, northwest, southwest; bounds (116,
 * 39)–(117, 40) give (116,39), (117,39), (117,40), (116,40), (116,39).
 */
fun CoordinateBounds.toPolygon(): Polygon = Polygon.fromLngLats(listOf(listOf(
    southwest, Point.fromLngLat(northeast.longitude(), southwest.latitude()),
    northeast, Point.fromLngLat(southwest.longitude(), northeast.latitude()), southwest
)))

/** West, south ~ east, north. */
fun Polygon.areaText() = TurfMeasurement.bbox(this).let { "%.4f, %.4f ~ %.4f, %.4f".format(it[0], it[1], it[2], it[3]) }
