/*
 * Exercises the map activity's layer dialog and its offline-map screens: list, add and edit.
 * seed() saves two regions with different layers, and reset() clears every region and puts the
 * street layer back, so each test starts from what it seeds itself. Regions are read back through
 * OfflineRegions to check that what the add screen downloads is exactly the area the map showed.
 */
package com.renvorix.mapbox

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.mapbox.geojson.Point
import com.mapbox.maps.CoordinateBounds
import com.renvorix.mapbox.activity.map.MapActivity
import com.renvorix.mapbox.activity.map.OfflineRegions
import com.renvorix.mapbox.activity.map.areaText
import com.renvorix.mapbox.activity.map.toPolygon
import com.renvorix.mapbox.constant.MapLayerType
import com.renvorix.mapbox.stores.MapboxStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MapActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MapActivity>()

    private val westLake = CoordinateBounds(Point.fromLngLat(120.1, 30.2), Point.fromLngLat(120.2, 30.3)).toPolygon()

    private val purpleMountain = CoordinateBounds(Point.fromLngLat(118.8, 32.0), Point.fromLngLat(118.9, 32.1)).toPolygon()

    private fun seed() = runBlocking {
        OfflineRegions.save("a", "西湖", MapLayerType.SATELLITE, westLake)
        OfflineRegions.save("b", "紫金山", MapLayerType.STREETS, purpleMountain)
    }

    @After
    fun reset() = runBlocking {
        MapboxStore.layerType = MapLayerType.STREETS
        OfflineRegions.all().forEach { OfflineRegions.remove(it.id) }
    }

    @Test
    fun layerDialogListsEveryLayerAndItsChoiceReloadsTheMapStyle() {
        // The street layer is the style before any choice is made.
        assertEquals(MapLayerType.STREETS.style, rule.map().mapboxMap.style?.styleURI)
        rule.click("图层")
        listOf("街道地图", "卫星地图", "路况地图").forEach { rule.onNodeWithText(it).assertExists() }
        rule.click("路况地图")
        // Choosing a layer closes the dialog, so its other entries disappear.
        rule.onNodeWithText("卫星地图").assertDoesNotExist()
        assertEquals(MapLayerType.TRAFFIC.style, rule.map().mapboxMap.style?.styleURI)
    }

    @Test
    fun addScreenDownloadsARegionOfTheChosenLayerAndTheAreaTheMapShows() {
        rule.click("离线地图")
        rule.click("添加离线地图")
        rule.click("街道地图")
        // The layer picker here offers no traffic layer, only street and satellite.
        rule.onNodeWithText("路况地图").assertDoesNotExist()
        rule.click("卫星地图")
        rule.onNodeWithText("名称").performTextInput("西湖")
        rule.click("选择区域")
        rule.moveMap(120.15, 30.25, zoom = 12.0)
        val map = rule.map()
        rule.click("确定")
        val area = MapboxStore.offlineArea!!
        // At zoom 12 the world is 512 × 4096 = 2,097,152 dp around, so half the view's dp width
        // covers that share of 360°; a 400 dp view gives 200 / 2,097,152 × 360 ≈ 0.0343° either
        // side of 120.15.
        val halfWidth = map.width / map.resources.displayMetrics.density / (512 * 4096.0) * 180
        assertEquals(120.15 - halfWidth, area.southwest.longitude(), 1e-9)
        assertEquals(120.15 + halfWidth, area.northeast.longitude(), 1e-9)
        // Latitude is only checked to lie between the edges, because in Mercator the halves above
        // and below the centre span unequal degrees of latitude.
        assertTrue(area.southwest.latitude() < 30.25 && 30.25 < area.northeast.latitude())
        rule.onNodeWithText(area.toPolygon().areaText()).assertExists()
        rule.click("下载")
        rule.onNodeWithText("西湖（卫星地图）").assertExists()
        // The download stores the confirmed area's polygon as the region's geometry.
        assertEquals(area.toPolygon(), runBlocking { OfflineRegions.all() }.single().geometry)
    }

    @Test
    fun listShowsEachRegionWithItsOwnNameAndLayer() {
        seed()
        rule.click("离线地图")
        rule.onNodeWithText("西湖（卫星地图）").assertExists()
        rule.onNodeWithText("紫金山（街道地图）").assertExists()
    }

    @Test
    fun editScreenShowsRenamesAndDeletesARegion() {
        seed()
        rule.click("离线地图")
        rule.click("西湖（卫星地图）")
        rule.onNodeWithText(westLake.areaText()).assertExists()
        rule.onNodeWithText("西湖").performTextReplacement("西湖景区")
        rule.click("重命名")
        rule.onNodeWithText("西湖景区（卫星地图）").assertExists()
        rule.click("紫金山（街道地图）")
        rule.click("删除")
        rule.onNodeWithText("紫金山（街道地图）").assertDoesNotExist()
        rule.onNodeWithText("西湖景区（卫星地图）").assertExists()
    }

    @Test
    fun mistakesShowTheirMessages() {
        seed()
        rule.click("离线地图")
        // Removed after the list is drawn, so the entry still shows but opening it finds no
        // region.
        OfflineRegions.remove("a")
        rule.click("西湖（卫星地图）")
        assertEquals("离线地图不存在", ShadowToast.getTextOfLatestToast())
        rule.click("添加离线地图")
        // With neither filled in, the name is reported first; the area is checked only once a name
        // is given.
        rule.click("下载")
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("名称").performTextInput("西湖")
        rule.click("下载")
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast())
    }
}
