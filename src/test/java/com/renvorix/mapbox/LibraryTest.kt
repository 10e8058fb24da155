/*
 * Checks the library's two entry points: MapboxUtil.init, which passes the Mapbox token to
 * MapboxOptions and hands the TianDiTu token and debug flag on, and navArgs, which builds a
 * screen's arguments class from a SavedStateHandle. The first test points TianDiTuApiManager at a
 * local HTTP server that accepts only the token it was created with, so a later init with another
 * token must make calls fail.
 */
package com.renvorix.mapbox

import androidx.lifecycle.SavedStateHandle
import com.mapbox.common.MapboxOptions
import com.renvorix.mapbox.activity.map.MapOfflineEditScreenNavArg
import com.renvorix.mapbox.activity.navArgs
import com.renvorix.mapbox.activity.search.LocationSearchInfoScreenNavArgs
import com.renvorix.mapbox.utils.Logger
import com.renvorix.tianditu.TianDiTuApiManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import standin.tianditu.TianDiTuStandIn
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    @Test
    fun initHandsOnTheTokensAndTheDebugFlag() {
        val server = TianDiTuStandIn("tk-1")
        TianDiTuApiManager.baseUrl = server.url
        try {
            MapboxUtil.init("mapbox-token", "tk-1")
            assertEquals("mapbox-token", MapboxOptions.accessToken)
            assertEquals("杭州市", TianDiTuApiManager.geocode(120.15, 30.25).city)
            // Logged before debug is on, so the tag check below expects only "loud".
            Logger.d("quiet")
            MapboxUtil.init("mapbox-token", "tk-1", debug = true)
            Logger.d("loud")
            assertEquals(2, TianDiTuApiManager.search("站", 156000000).size)
            assertEquals(listOf("loud"), ShadowLog.getLogsForTag("RenvorixMapbox").map { it.msg })
            assertEquals(2, ShadowLog.getLogsForTag("TianDiTu").size)
            // The new token reaches the API manager while its base URL stays the local server,
            // which answers 403 to it; search surfaces that as an IOException.
            MapboxUtil.init("mapbox-token", "another-tk")
            assertThrows(IOException::class.java) { TianDiTuApiManager.search("站", 156000000) }
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            server.stop()
        }
    }

    @Test
    fun navArgsReadsEachArgumentsClassAndRefusesOthers() {
        val handle = SavedStateHandle(mapOf("search" to "西湖 / 博物", "area" to "杭州市", "areaCode" to 156330100))
        assertEquals(LocationSearchInfoScreenNavArgs("西湖 / 博物", "杭州市", 156330100), handle.navArgs<LocationSearchInfoScreenNavArgs>())
        val missing = assertThrows(RuntimeException::class.java) { SavedStateHandle().navArgs<MapOfflineEditScreenNavArg>() }
        assertTrue(missing.message!!.contains("'id' argument is mandatory"))
        val error = assertThrows(IllegalStateException::class.java) { handle.navArgs<String>() }
        assertTrue(error.message!!.contains("not a navigation arguments class"))
    }
}
