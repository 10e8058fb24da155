package com.renvorix.tianditu

import android.util.Log
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

data class TianDiTuPlace(val name: String, val address: String, val lon: Double, val lat: Double)

data class TianDiTuAddress(val address: String, val city: String, val cityCode: Int?)

/**
 * Client of the TianDiTu web API: place search and reverse geocoding. Calls block: make them off the main thread.
 */
object TianDiTuApiManager {
    /** Where the API is; runs and tests point it at a stand-in on this machine. */
    var baseUrl: String = System.getProperty("tianditu.url") ?: "https://api.tianditu.gov.cn"

    private var tk = ""
    private var debug = false

    fun init(token: String, debug: Boolean) {
        tk = token
        this.debug = debug
    }

    /**
     * Places matching keyWord within the area of an admin code (156000000 is the whole country).
     */
    fun search(keyWord: String, areaCode: Int): List<TianDiTuPlace> {
        val postStr = JSONObject().put("keyWord", keyWord).put("queryType", 12).put("start", 0).put("count", 20)
            .put("specify", areaCode.toString())
        val json = get("v2/search", postStr, "query")
        val status = json.optJSONObject("status")
        if (status != null && status.optInt("infocode") != 1000) throw IOException(status.optString("cndesc"))
        val pois = json.optJSONArray("pois") ?: return emptyList()
        return List(pois.length()) {
            val poi = pois.getJSONObject(it)
            val (lon, lat) = poi.getString("lonlat").split(",").map(String::toDouble)
            TianDiTuPlace(poi.getString("name"), poi.optString("address"), lon, lat)
        }
    }

    /**
     * The address at a point, with its city.
     */
    fun geocode(lon: Double, lat: Double): TianDiTuAddress {
        val json = get("geocoder", JSONObject().put("lon", lon).put("lat", lat).put("ver", 1), "geocode")
        if (json.optString("status") != "0") throw IOException(json.optString("msg"))
        val result = json.getJSONObject("result")
        val component = result.getJSONObject("addressComponent")
        return TianDiTuAddress(
            result.getString("formatted_address"),
            component.optString("city"),
            component.optString("city_code").toIntOrNull()
        )
    }

    private fun get(path: String, postStr: JSONObject, type: String): JSONObject {
        if (debug) Log.d("TianDiTu", "$path $postStr")
        val query = "postStr=${URLEncoder.encode(postStr.toString(), "UTF-8")}&type=$type&tk=$tk"
        val connection = URL("$baseUrl/$path?$query").openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) throw IOException("HTTP ${connection.responseCode}")
            val body = connection.inputStream.bufferedReader().readText()
            if (debug) Log.d("TianDiTu", body)
            return JSONObject(body)
        } finally {
            connection.disconnect()
        }
    }
}
