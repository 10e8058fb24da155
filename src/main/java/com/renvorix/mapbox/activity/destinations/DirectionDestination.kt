/*
 * Marks destinations that take no navigation arguments, as a sealed interface.
 */
package com.renvorix.mapbox.activity.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

sealed interface DirectionDestination : DirectionDestinationSpec, TypedDestination<Unit> {
}
