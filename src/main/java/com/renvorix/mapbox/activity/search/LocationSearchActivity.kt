package com.renvorix.mapbox.activity.search

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.animations.rememberAnimatedNavHostEngine
import com.renvorix.compose.model.UiViewModelManager
import com.renvorix.mapbox.activity.BaseMapboxActivity
import com.renvorix.mapbox.activity.NavGraphs

/**
 * Hosts NavGraphs.LocationSearch as the activity's whole Compose content, padded clear of the system navigation bar.
 */
class LocationSearchActivity : BaseMapboxActivity() {
    @OptIn(ExperimentalAnimationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            DestinationsNavHost(
                navGraph = NavGraphs.LocationSearch,
                modifier = Modifier.fillMaxSize().navigationBarsPadding(),
                engine = rememberAnimatedNavHostEngine(),
            )

            UiViewModelManager.Init(this@LocationSearchActivity)
        }
    }
}
