/*
 * Debug logging under one tag, written only after setDebug(true); earlier messages are dropped.
 */
package com.renvorix.mapbox.utils

import android.util.Log

object Logger {
    private var debug = false

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    fun d(message: String) {
        if (debug) Log.d("RenvorixMapbox", message)
    }
}
