package com.renvorix.mapbox.activity.destinations

// Any destination, whatever its navigation arguments type
typealias Destination = TypedDestination<*>
