// Stand-in for the app platform backend that Constants.BASE_URL names, which can't be reached
// here: an in-memory HTTP server on 127.0.0.1 (a free port) with the routes ApiService declares.
// The AI route builds its text from the query; no model runs here.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress

class BackendStub : Dispatcher() {

    private val gson = Gson()
    private val tables = mutableMapOf<String, MutableList<JsonObject>>()
    private var nextId = 1
    private val server = MockWebServer().also {
        it.dispatcher = this
        it.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    val url = server.url("/").toString()

    private fun rows(table: String?) = tables.getOrPut(table.orEmpty()) { mutableListOf() }

    private fun json(body: Any) = MockResponse().setBody(gson.toJson(body))

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val route = "${request.method} ${url.pathSegments.first()}"
        val body = if (request.bodySize > 0) gson.fromJson(request.body.readUtf8(), JsonObject::class.java) else null
        return when (route) {
            // A row with a known id replaces the stored one; the newest row comes first.
            "POST tables" -> {
                val row = body!!.getAsJsonObject("data")
                if (!row.has("id")) row.addProperty("id", (nextId++).toString())
                val rows = rows(body["table_name"].asString)
                rows.removeAll { it["id"] == row["id"] }
                rows.add(0, row)
                json(row)
            }
            "GET tables" -> {
                val userId = url.queryParameter("user_id")
                json(rows(url.queryParameter("table_name")).filter { userId == null || it["user_id"]?.asString == userId })
            }
            "POST auth" -> rows("users").firstOrNull { it["email"] == body!!["email"] && it["password"] == body["password"] }
                ?.let { json(it) } ?: MockResponse().setResponseCode(401)
            "DELETE users" -> MockResponse().setResponseCode(
                if (rows("users").removeAll { it["id"].asString == url.pathSegments[1] }) 204 else 404
            )
            "GET ai" -> json(mapOf("text" to "The stars on \"${url.queryParameter("query")}\": trust your own path."))
            else -> MockResponse().setResponseCode(404)
        }
    }
}
