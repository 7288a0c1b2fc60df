package com.cylenex.astroinsightai

import com.cylenex.astroinsightai.data.model.BirthChart
import com.cylenex.astroinsightai.data.model.DailyHoroscope
import com.cylenex.astroinsightai.data.model.House
import com.cylenex.astroinsightai.data.model.Planet
import com.cylenex.astroinsightai.data.model.PlanetPosition
import com.cylenex.astroinsightai.data.model.PlanetaryData
import com.cylenex.astroinsightai.data.model.PlanetaryPosition
import com.cylenex.astroinsightai.data.model.User
import com.cylenex.astroinsightai.data.model.UserProfile
import com.cylenex.astroinsightai.data.network.RetrofitClient
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import stubs.BackendStub

/**
 * The backend stand-in that every test and the start run talk to. RetrofitClient builds its
 * service once, so this must be touched before anything reads RetrofitClient.apiService.
 */
object Backend {

    /**
     * The seeded user row uses these, so a login test can authenticate with them.
     */
    const val DEMO_EMAIL = "demo@app-site.example"
    const val DEMO_PASSWORD = "stars"

    /**
     * An object initializes once per test JVM, so every test shares this one server and all rows
     * seeded into it.
     */
    val stub = BackendStub().also { RetrofitClient.baseUrl = it.url }

    /** Adds a row through the create route, the way the platform's tables are filled. */
    fun seed(table: String, data: Any) {
        // The row goes under "data", and table_name beside it picks which stored list receives it.
        val body = Gson().toJson(mapOf("app_id" to Constants.APP_ID, "table_name" to table, "data" to data))
        val request = Request.Builder().url(stub.url + "tables/rows").post(body.toRequestBody()).build()
        // The response is closed unread; only the stored row matters here.
        OkHttpClient().newCall(request).execute().close()
    }

    /** A demo user with a profile, today's horoscope, a birth chart and the day's planets. */
    fun seedDemo() {
        // The id "demo" is the user_id that links every row below to this user.
        seed(Constants.TABLE_USERS, User(id = "demo", email = DEMO_EMAIL, password = DEMO_PASSWORD))
        seed(Constants.TABLE_USER_PROFILES, UserProfile(user_id = "demo", birth_date = "1990-04-12", birth_time = "08:30", birth_location = "Lisbon"))
        seed(Constants.TABLE_DAILY_HOROSCOPES, DailyHoroscope(user_id = "demo", horoscope_date = "2026-12-12", content = "A bright day for new plans."))
        seed(
            Constants.TABLE_BIRTH_CHARTS,
            BirthChart(user_id = "demo", planets = listOf(Planet("Sun", "Aries", 1, 22.5)), houses = listOf(House(1, "Leo", 3.25)), interpretation = "A fiery, open chart.")
        )
        seed(
            Constants.TABLE_PLANETARY_POSITIONS,
            PlanetaryPosition(
                date = "2026-12-12",
                positions = PlanetaryData(listOf(PlanetPosition("Mercury", "Sagittarius", 14.0, true)), "Virgo", "Gemini"),
                interpretation = "Slow down and listen."
            )
        )
    }
}
