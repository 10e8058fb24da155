/*
 * Compose screens for the map: the main map with layer and offline buttons, and the list, add,
 * area-picking and edit screens for offline regions. The area screen writes its bounds to
 * MapboxStore.offlineArea; the add screen reads them when it recomposes, and clears them after
 * saving through OfflineRegions. The edit screen gets a region id as a navigation argument and
 * loads the region in a ViewModel, so the load runs once per back-stack entry, not on each
 * recomposition.
 */
package com.renvorix.mapbox.activity.map

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.mapbox.geojson.Polygon
import com.mapbox.maps.MapView
import com.mapbox.maps.toCameraOptions
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.renvorix.compose.model.UiViewModelManager
import com.renvorix.mapbox.activity.destinations.MapOfflineAddScreenDestination
import com.renvorix.mapbox.activity.destinations.MapOfflineAreaScreenDestination
import com.renvorix.mapbox.activity.destinations.MapOfflineEditScreenDestination
import com.renvorix.mapbox.activity.destinations.MapOfflineListScreenDestination
import com.renvorix.mapbox.activity.navArgs
import com.renvorix.mapbox.constant.MapLayerType
import com.renvorix.mapbox.stores.MapboxStore
import com.renvorix.mapbox.view.MapLayerDialogBuilder
import com.renvorix.mapbox.view.MapboxMapView
import com.renvorix.mapbox.view.toast
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Navigation argument of the edit screen; id is the tile region id that OfflineRegions reads and
 * writes.
 */
data class MapOfflineEditScreenNavArg(val id: String)

/**
 * Evenly spaced full-width button row; the caller's modifier comes first, so it can place the row,
 * for example at the bottom centre.
 */
@Composable
private fun MapButtons(modifier: Modifier, content: @Composable () -> Unit) =
    Row(modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceEvenly) { content() }

@Composable
fun MapMainScreen(navigator: DestinationsNavigator) {
    // The cast requires a ComponentActivity host, which UiViewModelManager needs to find its
    // dialog list.
    val activity = LocalContext.current as ComponentActivity
    Box(Modifier.fillMaxSize()) {
        MapboxMapView()
        MapButtons(Modifier.align(Alignment.BottomCenter)) {
            Button({
                // Writing MapboxStore.layerType changes the style that each MapboxMapView keys its
                // style load on, so the shown maps reload in the new layer.
                UiViewModelManager.showDialog(activity, MapLayerDialogBuilder(MapboxStore.layerType) { MapboxStore.layerType = it })
            }) { Text("图层") }
            Button({ navigator.navigate(MapOfflineListScreenDestination) }) { Text("离线地图") }
        }
    }
}

@Composable
fun MapOfflineListScreen(navigator: DestinationsNavigator) {
    var regions by remember { mutableStateOf(emptyList<OfflineRegion>()) }
    // Runs when the screen enters composition, including on returning from the add or edit screen,
    // so the list is read afresh then.
    LaunchedEffect(Unit) { regions = OfflineRegions.all() }
    Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
        Text("离线地图")
        regions.forEach {
            Text(
                "${it.name}（${stringResource(it.layer.nameSrcId)}）",
                Modifier.fillMaxWidth().clickable { navigator.navigate(MapOfflineEditScreenDestination(it.id)) }.padding(vertical = 12.dp)
            )
        }
        Button({ navigator.navigate(MapOfflineAddScreenDestination) }) { Text("添加离线地图") }
    }
}

@Composable
fun MapOfflineAddScreen(navigator: DestinationsNavigator) {
    val activity = LocalContext.current as ComponentActivity
    val scope = rememberCoroutineScope()
    var name by rememberSaveable { mutableStateOf("") }
    // valuesList is in declaration order, so the default is the first layer with canDown.
    var layer by rememberSaveable { mutableStateOf(MapLayerType.valuesList.first { it.canDown }) }
    // Read on each recomposition, not remembered, so bounds picked on the area screen show once
    // this screen is back; offlineArea is not snapshot state, so its changes appear only on a
    // recomposition.
    val area = MapboxStore.offlineArea?.toPolygon()
    Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
        OutlinedTextField(name, { name = it }, label = { Text("名称") })
        Button({
            // isOnlyShowCanDown limits the choices to layers with canDown.
            UiViewModelManager.showDialog(activity, MapLayerDialogBuilder(layer, isOnlyShowCanDown = true) { layer = it })
        }) { Text(stringResource(layer.nameSrcId)) }
        Button({ navigator.navigate(MapOfflineAreaScreenDestination) }) { Text(area?.areaText() ?: "选择区域") }
        Button({
            // The name is checked before the area, so when both are missing only the name message
            // shows.
            when {
                name.isBlank() -> activity.toast("请输入名称")
                area == null -> activity.toast("请选择区域")
                else -> scope.launch {
                    // A fresh UUID makes every download a new tile region; once save resumes, the
                    // picked area is cleared so the next add starts without one.
                    OfflineRegions.save(UUID.randomUUID().toString(), name, layer, area)
                    MapboxStore.offlineArea = null
                    navigator.popBackStack()
                }
            }
        }) { Text("下载") }
    }
}

@Composable
fun MapOfflineAreaScreen(navigator: DestinationsNavigator) {
    // A one-slot holder the map callback fills; being a plain array, writing it does not recompose
    // the screen.
    val map = remember { arrayOfNulls<MapView>(1) }
    Box(Modifier.fillMaxSize()) {
        MapboxMapView { map[0] = it }
        Text("拖动地图，确定下载区域", Modifier.align(Alignment.TopCenter).padding(32.dp))
        MapButtons(Modifier.align(Alignment.BottomCenter)) {
            Button({
                // Takes the bounds visible under the current camera as the area; if the map view
                // was never reported, nothing is stored and the screen still pops.
                map[0]?.mapboxMap?.run { MapboxStore.offlineArea = coordinateBoundsForCamera(cameraState.toCameraOptions()) }
                navigator.popBackStack()
            }) { Text("确定") }
        }
    }
}

/**
 * region is null both while loading and when the id is not found; loaded tells the two apart.
 */
class MapOfflineEditViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val id = savedStateHandle.navArgs<MapOfflineEditScreenNavArg>().id
    var region by mutableStateOf<OfflineRegion?>(null)
    var loaded by mutableStateOf(false)

    init {
        viewModelScope.launch {
            region = OfflineRegions.get(id)
            loaded = true
        }
    }
}

@Composable
fun MapOfflineEditScreen(navigator: DestinationsNavigator, viewModel: MapOfflineEditViewModel = viewModel()) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val region = viewModel.region
    // Keyed on loaded, so it runs at first and again when loading ends; only a finished load
    // without a region shows the message and leaves.
    LaunchedEffect(viewModel.loaded) {
        if (viewModel.loaded && region == null) {
            context.toast("离线地图不存在")
            navigator.popBackStack()
        }
    }
    // Nothing is drawn while loading or when missing, so name below is first remembered from the
    // loaded region.
    if (region == null) return
    var name by rememberSaveable { mutableStateOf(region.name) }
    Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
        OutlinedTextField(name, { name = it }, label = { Text("名称") })
        Text(stringResource(region.layer.nameSrcId))
        // The cast expects a Polygon geometry, as regions added through CoordinateBounds.toPolygon
        // have.
        Text((region.geometry as Polygon).areaText())
        MapButtons(Modifier) {
            Button({
                if (name.isBlank()) context.toast("请输入名称")
                else scope.launch {
                    // Same id and layer, no geometry: save writes the new name into the region's
                    // metadata.
                    OfflineRegions.save(region.id, name, region.layer)
                    navigator.popBackStack()
                }
            }) { Text("重命名") }
            Button({
                // remove does not suspend, so the screen pops at once.
                OfflineRegions.remove(region.id)
                navigator.popBackStack()
            }) { Text("删除") }
        }
    }
}
