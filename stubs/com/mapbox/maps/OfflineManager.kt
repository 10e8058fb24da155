// Stand-in for the Mapbox Maps SDK v11 offline manager (com.mapbox.maps): only the members this library calls.
package com.mapbox.maps

import com.mapbox.common.TilesetDescriptor

class OfflineManager {
    fun createTilesetDescriptor(options: TilesetDescriptorOptions) = TilesetDescriptor(options.styleURI)
}

class TilesetDescriptorOptions private constructor(val styleURI: String) {
    class Builder {
        private var styleURI = ""

        fun styleURI(styleURI: String) = apply { this.styleURI = styleURI }

        fun build() = TilesetDescriptorOptions(styleURI)
    }
}
