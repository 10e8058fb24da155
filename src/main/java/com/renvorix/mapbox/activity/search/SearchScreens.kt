/*
 * Location search against the TianDiTu API. The main screen takes its search area from the
 * device's city and sends the keyword; the info screen runs the search in a ViewModel; a third
 * screen reverse-geocodes typed coordinates. TianDiTuApiManager blocks, so each call runs on
 * Dispatchers.IO. Failures are caught with runCatching and shown as text.
 */
package com.renvorix.mapbox.activity.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.renvorix.mapbox.activity.destinations.LocationByLatLngScreenDestination
import com.renvorix.mapbox.activity.destinations.LocationSearchInfoScreenDestination
import com.renvorix.mapbox.activity.navArgs
import com.renvorix.mapbox.stores.LocationStore
import com.renvorix.mapbox.view.toast
import com.renvorix.tianditu.TianDiTuApiManager
import com.renvorix.tianditu.TianDiTuPlace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

/**
 * Arguments of the info screen: the keyword, the area's display name, and the admin code TianDiTu
 * filters by.
 */
data class LocationSearchInfoScreenNavArgs(val search: String, val area: String, val areaCode: Int)

/** The whole country, where the device's city is not known. */
private val COUNTRY = "全国" to 156000000

@Composable
fun LocationSearchMainScreen(navigator: DestinationsNavigator) {
    val context = LocalContext.current
    var keyword by rememberSaveable { mutableStateOf("") }
    // Not saveable, so after recreation it is the whole country until the geocode below runs
    // again.
    var area by remember { mutableStateOf(COUNTRY) }
    val location = LocationStore.location
    // Keyed on location, so each new fix geocodes again; before the first fix the area stays the
    // whole country.
    LaunchedEffect(location) {
        if (location == null) return@LaunchedEffect
        val address = runCatching {
            withContext(Dispatchers.IO) { TianDiTuApiManager.geocode(location.longitude, location.latitude) }
        }.getOrNull()
        // A failed call, or a city with no numeric code, falls back to the whole country.
        area = address?.cityCode?.let { address.city to it } ?: COUNTRY
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text("当前区域：${area.first}")
        OutlinedTextField(keyword, { keyword = it }, label = { Text("关键字") })
        Button({
            if (keyword.isBlank()) context.toast("请输入关键字")
            else navigator.navigate(LocationSearchInfoScreenDestination(keyword, area.first, area.second))
        }) { Text("搜索") }
        Button({ navigator.navigate(LocationByLatLngScreenDestination) }) { Text("经纬度查询") }
    }
}

/**
 * The search runs once per back-stack entry, in viewModelScope, not on recomposition. places stays
 * null while loading and after a failure; failed tells those apart.
 */
class LocationSearchInfoViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val args = savedStateHandle.navArgs<LocationSearchInfoScreenNavArgs>()
    var places by mutableStateOf<List<TianDiTuPlace>?>(null)
    var failed by mutableStateOf(false)

    init {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { TianDiTuApiManager.search(args.search, args.areaCode) } }
                .onSuccess { places = it }
                .onFailure { failed = true }
        }
    }
}

@Composable
fun LocationSearchInfoScreen(navigator: DestinationsNavigator, viewModel: LocationSearchInfoViewModel = viewModel()) {
    val places = viewModel.places
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text("${viewModel.args.area}：${viewModel.args.search}")
        // Nothing shows while loading, when places is null and failed is false; an empty list
        // means a successful request with no match.
        when {
            viewModel.failed -> Text("请求失败，请稍后重试")
            places?.isEmpty() == true -> Text("没有找到相关地点")
        }
        places?.forEach {
            Text(it.name, Modifier.padding(top = 12.dp))
            Text(it.address)
            Text("${it.lon}, ${it.lat}")
        }
    }
}

@Composable
fun LocationByLatLngScreen(navigator: DestinationsNavigator) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var lon by rememberSaveable { mutableStateOf("") }
    var lat by rememberSaveable { mutableStateOf("") }
    // Plain remember: the result is lost on recreation while the typed coordinates are kept.
    var address by remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        OutlinedTextField(lon, { lon = it }, label = { Text("经度") })
        OutlinedTextField(lat, { lat = it }, label = { Text("纬度") })
        Button({
            val x = lon.toDoubleOrNull()
            val y = lat.toDoubleOrNull()
            // Rejects non-numbers and out-of-range values: longitude within ±180, latitude within
            // ±90, so 181 or "abc" shows the message.
            if (x == null || y == null || abs(x) > 180 || abs(y) > 90) context.toast("请输入正确的经纬度")
            else scope.launch {
                // Any exception becomes the failure text; each tap replaces the shown result.
                address = runCatching { withContext(Dispatchers.IO) { TianDiTuApiManager.geocode(x, y).address } }
                    .getOrElse { "请求失败，请稍后重试" }
            }
        }) { Text("查询") }
        Text(address)
    }
}
