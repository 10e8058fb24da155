/*
 * Activity that runs the base Mapbox setup in super.onCreate, then sets NavGraphs.navigation as
 * its content through setNavContent.
 */
package com.renvorix.mapbox.activity.navigation

import android.os.Bundle
import com.renvorix.mapbox.activity.BaseMapboxActivity
import com.renvorix.mapbox.activity.NavGraphs

class MapNavigationActivity : BaseMapboxActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavContent(NavGraphs.navigation)
    }
}
