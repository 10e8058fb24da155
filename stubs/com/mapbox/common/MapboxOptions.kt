// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.common), which no public registry serves: only the members
// this library calls.
package com.mapbox.common

object MapboxOptions {
    @JvmStatic
    var accessToken: String = ""
}

fun interface Cancelable {
    fun cancel()
}
