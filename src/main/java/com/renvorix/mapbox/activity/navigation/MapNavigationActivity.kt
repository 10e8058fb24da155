package com.renvorix.mapbox.activity.navigation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier
import com.renvorix.compose.model.UiViewModelManager
import com.renvorix.mapbox.activity.BaseMapboxActivity
import com.renvorix.mapbox.activity.NavGraphs
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.animations.rememberAnimatedNavHostEngine

/**
 * Hosts the navigation graph as the activity's whole Compose content, padded clear of the system
 * navigation bar.
 */
class MapNavigationActivity : BaseMapboxActivity() {
    @OptIn(ExperimentalAnimationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val engine = rememberAnimatedNavHostEngine()
            // The nav controller comes from the same engine given to DestinationsNavHost, and both
            // are remembered so recomposition keeps the back stack.
            val navController = engine.rememberNavController()

            DestinationsNavHost(
                navGraph = NavGraphs.navigation,
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding(),
                engine = engine,
                navController = navController,
            )

            UiViewModelManager.Init(this@MapNavigationActivity)
        }
    }
}
