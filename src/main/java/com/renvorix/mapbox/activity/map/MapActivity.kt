/*
 * Hosts the map screens: after the base activity's setup it shows the Map navigation graph.
 */
package com.renvorix.mapbox.activity.map

import android.os.Bundle
import com.renvorix.mapbox.activity.BaseMapboxActivity
import com.renvorix.mapbox.activity.NavGraphs

class MapActivity : BaseMapboxActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavContent(NavGraphs.Map)
    }
}
