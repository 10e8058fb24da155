/*
 * Hosts the location search screens: after the base activity's setup it shows the LocationSearch
 * navigation graph.
 */
package com.renvorix.mapbox.activity.search

import android.os.Bundle
import com.renvorix.mapbox.activity.BaseMapboxActivity
import com.renvorix.mapbox.activity.NavGraphs

class LocationSearchActivity : BaseMapboxActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavContent(NavGraphs.LocationSearch)
    }
}
