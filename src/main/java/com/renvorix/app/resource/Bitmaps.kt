package com.renvorix.app.resource

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

/**
 * The drawable resource as a Bitmap, or null when there is none.
 */
fun makeBitmapFromDrawable(context: Context, @DrawableRes id: Int): Bitmap? =
    runCatching { ContextCompat.getDrawable(context, id)?.toBitmap() }.getOrNull()
