package com.renvorix.app.view

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import androidx.core.view.WindowCompat

fun Activity.lockScreenOrientation() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}

/**
 * Transparent status bar, with the content drawn under it.
 */
fun Activity.setStatusBar() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
}
