package com.renvorix.mapbox.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.renvorix.app.view.lockScreenOrientation
import com.renvorix.app.view.setStatusBar
import com.renvorix.mapbox.stores.LocationStore
import kotlinx.coroutines.launch

open class BaseMapboxActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lockScreenOrientation()
        setStatusBar()
        // Location requests start here and stop in onDestroy, so they cover the activity's whole
        // lifetime.
        lifecycleScope.launch {
            LocationStore.startRequest()
        }
    }

    override fun onDestroy() {
        // Stopped before super.onDestroy() runs.
        LocationStore.stopRequest()
        super.onDestroy()
    }

}
