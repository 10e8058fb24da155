/*
 * Checks the navigation activity: its window setup, that it takes device fixes only while alive,
 * the destination that tracks the map centre, and the distance and direction shown once navigation
 * starts.
 */
package com.renvorix.mapbox

import android.content.pm.ActivityInfo
import android.graphics.Color
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.Lifecycle
import com.renvorix.mapbox.activity.navigation.MapNavigationActivity
import com.renvorix.mapbox.stores.LocationStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapNavigationActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MapNavigationActivity>()

    @After
    fun reset() {
        LocationStore.location = null
        LocationStore.destination = null
    }

    private fun assertHome() {
        rule.onNodeWithContentDescription("选择位置").assertExists()
        rule.onNodeWithText("拖动地图选择目的地").assertExists()
    }

    @Test
    fun activityIsPortraitUnderAClearStatusBarAndGetsLocationsWhileAlive() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, rule.activity.requestedOrientation)
        assertEquals(Color.TRANSPARENT, rule.activity.window.statusBarColor)
        moveDevice(120.0, 30.0)
        assertEquals(30.0, LocationStore.location!!.latitude, 0.0)
        // Once destroyed, the activity must no longer take fixes, so LocationStore keeps the first
        // latitude.
        rule.activityRule.scenario.moveToState(Lifecycle.State.DESTROYED)
        moveDevice(121.0, 31.0)
        assertEquals(30.0, LocationStore.location!!.latitude, 0.0)
    }

    @Test
    fun homeScreenStartsAtTheDeviceAndThePointFollowsTheMap() {
        assertHome()
        moveDevice(120.0, 30.0)
        rule.waitFor("目的地：120.000000, 30.000000")
        rule.moveMap(120.1, 30.2)
        rule.onNodeWithText("目的地：120.100000, 30.200000").assertExists()
    }

    @Test
    fun onScreenShowsDistanceAndDirectionToThePickedPoint() {
        moveDevice(120.0, 30.0)
        rule.moveMap(120.0, 30.1)
        rule.click("开始导航")
        // 0.1° of latitude on a 6371 km sphere is 11.12 km, due north.
        rule.onNodeWithText("距离：11.12 公里").assertExists()
        rule.onNodeWithText("方向：北（0°）").assertExists()
        rule.click("结束导航")
        assertHome()
        rule.moveMap(120.1, 30.0)
        rule.click("开始导航")
        // 0.1° of longitude at 30° N is 11.12 × cos 30° = 9.63 km, due east.
        rule.onNodeWithText("距离：9.63 公里").assertExists()
        rule.onNodeWithText("方向：东（90°）").assertExists()
        moveDevice(120.2, 30.1)
        // From the new fix the destination is 11.12 km south and about 9.62 km west: 14.71 km at
        // 180° + atan(9.62 / 11.12) ≈ 221°.
        rule.waitFor("方向：西南（221°）")
        rule.onNodeWithText("距离：14.71 公里").assertExists()
    }

    @Test
    fun withoutALocationTheOnScreenSaysSo() {
        // No fix has been simulated, so there is nothing to measure from yet.
        rule.click("开始导航")
        rule.onNodeWithText("正在获取当前位置…").assertExists()
    }
}
