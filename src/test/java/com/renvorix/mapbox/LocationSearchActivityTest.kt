/*
 * Drives the location search activity: keyword search within the area of the device's last fix,
 * coordinate lookup, and the messages for bad input. A local HTTP server answers the API,
 * searching a place table by keyword and admin code and reverse-geocoding to the nearest row, so
 * the expected names follow from where moveDevice puts the device.
 */
package com.renvorix.mapbox

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import com.renvorix.mapbox.activity.search.LocationSearchActivity
import com.renvorix.mapbox.stores.LocationStore
import com.renvorix.tianditu.TianDiTuApiManager
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.tianditu.TianDiTuStandIn

@RunWith(RobolectricTestRunner::class)
class LocationSearchActivityTest {
    private val rule = createAndroidComposeRule<LocationSearchActivity>()

    private val server = TianDiTuStandIn("test-tk")

    /** The API is the stand-in from the start of each activity on. */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            MapboxUtil.init("mapbox-token", "test-tk")
            TianDiTuApiManager.baseUrl = server.url
        }

        override fun after() = server.stop()
    }).around(rule)

    /** While the activity is alive: a state change after it has gone would never be applied. */
    @After
    fun reset() {
        LocationStore.location = null
    }

    private fun search(keyword: String) {
        rule.onNodeWithText("关键字").performTextReplacement(keyword)
        rule.click("搜索")
    }

    private fun back() {
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
    }

    @Test
    fun searchListsTheMatchingPlacesOfTheDevicesCity() {
        rule.onNodeWithText("当前区域：全国").assertExists()
        // Geocoding returns the nearest table row, so this fix puts the area in Hangzhou and
        // limits the search to its codes, which leaves out the Nanjing museum.
        moveDevice(120.15, 30.25)
        rule.waitFor("当前区域：杭州市")
        search("博物")
        rule.waitFor("浙江省博物馆")
        rule.onNodeWithText("浙江省杭州市西湖区孤山路25号").assertExists()
        rule.onNodeWithText("120.1467, 30.2566").assertExists()
        rule.onNodeWithText("南京博物院").assertDoesNotExist()
        back()
        search("站")
        rule.waitFor("杭州东站")
        rule.onNodeWithText("浙江省博物馆").assertDoesNotExist()
        back()
        moveDevice(118.8, 32.0)
        rule.waitFor("当前区域：南京市")
        search("博物")
        rule.waitFor("南京博物院")
        rule.onNodeWithText("浙江省博物馆").assertDoesNotExist()
    }

    @Test
    fun keywordWithSpacesAndASlashReachesTheResultsIntact() {
        // Spaces and a slash must survive the trip to the results screen, which heads its list
        // with the area (still the whole country, as there is no fix) and the keyword.
        search("西湖 / 博物")
        rule.waitFor("全国：西湖 / 博物")
        rule.waitFor("没有找到相关地点")
    }

    @Test
    fun coordinatesGiveTheAddressThere() {
        rule.click("经纬度查询")
        rule.onNodeWithText("经度").performTextReplacement("120.2126")
        rule.onNodeWithText("纬度").performTextReplacement("30.2906")
        rule.click("查询")
        rule.waitFor("浙江省杭州市上城区天城路1号")
        rule.onNodeWithText("经度").performTextReplacement("118.8228")
        rule.onNodeWithText("纬度").performTextReplacement("32.0419")
        rule.click("查询")
        rule.waitFor("江苏省南京市玄武区中山东路321号")
    }

    @Test
    fun mistakesShowTheirMessages() {
        rule.click("搜索")
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast())
        // Takes effect at once: the server answers 403 to the wrong token, which the results
        // screen shows as a failed request.
        MapboxUtil.init("mapbox-token", "wrong-tk")
        search("博物")
        rule.waitFor("请求失败，请稍后重试")
        back()
        rule.click("经纬度查询")
        rule.onNodeWithText("经度").performTextReplacement("东经120")
        rule.onNodeWithText("纬度").performTextReplacement("30")
        rule.click("查询")
        assertEquals("请输入正确的经纬度", ShadowToast.getTextOfLatestToast())
        // Cleared so the next assertion cannot pass on the toast left by the first bad input.
        ShadowToast.reset()
        rule.onNodeWithText("经度").performTextReplacement("120")
        // Latitude 91 parses as a number but is out of range, and still gets the same message as
        // the unparsable longitude above.
        rule.onNodeWithText("纬度").performTextReplacement("91")
        rule.click("查询")
        assertEquals("请输入正确的经纬度", ShadowToast.getTextOfLatestToast())
    }
}
