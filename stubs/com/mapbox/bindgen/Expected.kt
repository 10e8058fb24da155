// Stand-in for the Mapbox SDK's com.mapbox.bindgen types: only the members this library calls.
package com.mapbox.bindgen

/** Either a value or an error. */
class Expected<E, V>(val error: E?, val value: V?)

class Value(val contents: Any?) {
    companion object {
        @JvmStatic
        fun valueOf(value: String) = Value(value)

        @JvmStatic
        fun valueOf(value: HashMap<String, Value>) = Value(value)
    }
}
