package com.renvorix.mapbox.view

import android.content.Context
import com.renvorix.app.resource.makeBitmapFromDrawable
import com.renvorix.mapbox.R
import com.mapbox.maps.Style

/**
 * Registers the target marker image on a loaded map style.
 */
internal class AddTargetImage(private val context: Context) : (Style) -> Unit {
    override fun invoke(style: Style) {
        // 设置默认图标
        makeBitmapFromDrawable(context, R.drawable.ic_map_location_target_25)?.let {
            style.addImage("TARGET", it)
        }
    }
}
