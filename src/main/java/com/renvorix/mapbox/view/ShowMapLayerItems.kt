/*
 * Draws the layer dialog's rows: every MapLayerType, or only downloadable ones when the builder
 * asks. A row is marked selected when it equals the builder's value, and a click passes that layer
 * to onChange.
 */
package com.renvorix.mapbox.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.renvorix.mapbox.constant.MapLayerType

/**
 * Lists the selectable map layers, limited to downloadable ones when requested.
 */
internal class ShowMapLayerItems(
    private val builder: MapLayerDialogBuilder
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        var list = MapLayerType.values().toList()
        if (builder.isOnlyShowCanDown) {
            list = list.filter { it.canDown }
        }
        for (item in list) {
            val selected = builder.value == item
            // The click lambda is remembered per builder and layer, so each row gets the same
            // instance across recompositions.
            MapLayerDialogBuilder.ItemView(
                item,
                selected,
                onClick = remember(builder, item) { { builder.onChange.invoke(item) } }
            )
        }
    }
}
