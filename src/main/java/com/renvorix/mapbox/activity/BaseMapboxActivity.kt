/*
 * Base activity for map screens that locks screen orientation and sets the status bar on creation.
 * It keeps location requests running for its lifetime and hosts a Compose navigation graph.
 * Subclasses pass their graph to setNavContent. Location requests start in a lifecycle coroutine
 * in onCreate and are stopped in onDestroy before the superclass teardown.
 */
package com.renvorix.mapbox.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.animations.rememberAnimatedNavHostEngine
import com.renvorix.compose.model.UiViewModelManager
import com.renvorix.app.view.lockScreenOrientation
import com.renvorix.app.view.setStatusBar
import com.renvorix.mapbox.stores.LocationStore
import kotlinx.coroutines.launch

open class BaseMapboxActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lockScreenOrientation()
        setStatusBar()
        // startRequest runs in lifecycleScope, so the coroutine is cancelled when the activity's
        // lifecycle reaches destroyed.
        lifecycleScope.launch {
            LocationStore.startRequest()
        }
    }

    override fun onDestroy() {
        // Pairs with the startRequest launched in onCreate, so location requests end with the
        // activity that began them.
        LocationStore.stopRequest()
        super.onDestroy()
    }

    /**
     * Hosts the navigation graph as the activity's whole Compose content, padded clear of the system
     * navigation bar, with the activity's dialogs over it.
     */
    @OptIn(ExperimentalAnimationApi::class)
    protected fun setNavContent(navGraph: NavGraph) = setContent {
        val engine = rememberAnimatedNavHostEngine()
        // The nav controller comes from the same animated engine that is handed to the host, so
        // transitions and back stack belong to one host.
        val navController = engine.rememberNavController()

        DestinationsNavHost(
            navGraph = navGraph,
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            engine = engine,
            navController = navController,
        )

        UiViewModelManager.Init(this@BaseMapboxActivity)
    }

}
