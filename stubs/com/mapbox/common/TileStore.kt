// Stand-in for the Mapbox SDK v11 tile store (com.mapbox.common): only the members this library calls. It keeps
// tile regions (id, geometry, metadata) in memory and completes a load at once: there is no tile server here.
package com.mapbox.common

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Geometry

class TileStore private constructor() {
    private class Region(val geometry: Geometry, val metadata: Value?)

    private val regions = LinkedHashMap<String, Region>()

    private fun <V> find(id: String, get: (Region) -> V?): Expected<TileRegionError, V> =
        regions[id]?.let { Expected(null, get(it)) } ?: Expected(TileRegionError("no tile region $id"), null)

    /** A region that exists keeps its geometry and metadata where the options give none. */
    fun loadTileRegion(id: String, options: TileRegionLoadOptions, callback: TileRegionCallback): Cancelable {
        val geometry = options.geometry ?: regions[id]?.geometry
        // The options' descriptors are never read in this stub, whereas the SDK loads the tiles of
        // the tilesets they name.
        if (geometry != null) regions[id] = Region(geometry, options.metadata ?: regions[id]?.metadata)
        callback.run(find(id) { TileRegion(id) })
        // The returned Cancelable does nothing here; the SDK's cancels a load that is still
        // running.
        return Cancelable {}
    }

    fun getAllTileRegions(callback: TileRegionsCallback) = callback.run(Expected(null, regions.keys.map(::TileRegion)))

    fun getTileRegionGeometry(id: String, callback: TileRegionGeometryCallback) = callback.run(find(id) { it.geometry })

    fun getTileRegionMetadata(id: String, callback: TileRegionMetadataCallback) = callback.run(find(id) { it.metadata })

    fun removeTileRegion(id: String) {
        regions.remove(id)
    }

    companion object {
        private val store = TileStore()

        @JvmStatic
        fun create() = store
    }
}

class TileRegion(val id: String)

class TileRegionError(val message: String)

class TilesetDescriptor(val styleURI: String)

class TileRegionLoadOptions private constructor(
    val geometry: Geometry?,
    val descriptors: List<TilesetDescriptor>?,
    val metadata: Value?
) {
    class Builder {
        private var geometry: Geometry? = null
        private var descriptors: List<TilesetDescriptor>? = null
        private var metadata: Value? = null

        fun geometry(geometry: Geometry?) = apply { this.geometry = geometry }

        fun descriptors(descriptors: List<TilesetDescriptor>?) = apply { this.descriptors = descriptors }

        fun metadata(metadata: Value?) = apply { this.metadata = metadata }

        fun build() = TileRegionLoadOptions(geometry, descriptors, metadata)
    }
}

fun interface TileRegionCallback {
    fun run(region: Expected<TileRegionError, TileRegion>)
}

fun interface TileRegionsCallback {
    fun run(regions: Expected<TileRegionError, List<TileRegion>>)
}

fun interface TileRegionGeometryCallback {
    fun run(geometry: Expected<TileRegionError, Geometry>)
}

fun interface TileRegionMetadataCallback {
    fun run(metadata: Expected<TileRegionError, Value>)
}
