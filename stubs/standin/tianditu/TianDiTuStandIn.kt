// Stand-in for the TianDiTu web API, which this machine can't reach: a small HTTP server (JDK only) that answers
// the two calls TianDiTuApiManager makes, place search (/v2/search) and reverse geocoding (/geocoder), from a data
// file of places with their admin codes (stubs/tianditu/places.tsv). A request without the right tk is refused.
// Run: mvn -q compile exec:java -Dexec.mainClass=standin.tianditu.TianDiTuStandInKt -Dexec.args="8090 TOKEN"
package standin.tianditu

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class TianDiTuStandIn(private val tk: String, port: Int = 0, data: File = File("stubs/tianditu/places.tsv")) {
    // name, address, lon, lat, province, province_code, city, city_code, county, county_code
    private val places = data.readLines().drop(1).filter { it.isNotBlank() }.map { it.split('\t') }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val url get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split('&')
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val postStr = query["postStr"].orEmpty()
            val (code, body) = when {
                query["tk"] != tk -> 403 to """{"msg":"tk error","status":"1"}"""
                exchange.requestURI.path == "/v2/search" -> 200 to search(field(postStr, "keyWord"), field(postStr, "specify"))
                exchange.requestURI.path == "/geocoder" -> 200 to geocode(field(postStr, "lon").toDouble(), field(postStr, "lat").toDouble())
                else -> 404 to "{}"
            }
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun field(json: String, key: String) = Regex(""""$key":(?:"((?:\\.|[^"\\])*)"|([^,}]*))""").find(json)
        ?.groupValues?.let { it[1] + it[2] }.orEmpty().replace(Regex("""\\(.)"""), "$1")

    private fun search(keyWord: String, specify: String): String {
        val found = places.filter { keyWord in it[0] && (specify == "156000000" || specify in it.slice(listOf(5, 7, 9))) }
        val pois = found.joinToString(",") { """{"name":"${it[0]}","address":"${it[1]}","lonlat":"${it[2]},${it[3]}"}""" }
        return """{"resultType":1,"count":${found.size},"pois":[$pois],"status":{"infocode":1000,"cndesc":"ok"}}"""
    }

    private fun geocode(lon: Double, lat: Double): String {
        val p = places.minBy { (it[2].toDouble() - lon) * (it[2].toDouble() - lon) + (it[3].toDouble() - lat) * (it[3].toDouble() - lat) }
        return """{"result":{"formatted_address":"${p[1]}","location":{"lon":$lon,"lat":$lat},"addressComponent":""" +
            """{"province":"${p[4]}","province_code":"${p[5]}","city":"${p[6]}","city_code":"${p[7]}",""" +
            """"county":"${p[8]}","county_code":"${p[9]}"}},"msg":"ok","status":"0"}"""
    }
}

fun main(args: Array<String>) {
    println("TianDiTu stand-in at " + TianDiTuStandIn(args[1], args[0].toInt()).url)
}
