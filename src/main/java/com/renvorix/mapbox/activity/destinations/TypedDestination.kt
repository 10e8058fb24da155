package com.renvorix.mapbox.activity.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

/**
 * Destination spec typed by its navigation arguments.
 */
interface TypedDestination<T> : DestinationSpec<T>
