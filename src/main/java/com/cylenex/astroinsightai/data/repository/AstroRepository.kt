/*
 * Wraps each call to ApiService in a suspend function that switches to Dispatchers.IO, logs
 * progress under one tag and turns the HTTP response into a Kotlin Result. Every method builds
 * either a request object or query parameters that name a table, calls the service, and maps a
 * successful response to Result.success. A non-success status, a missing body where one is
 * required, or any thrown exception becomes Result.failure. The two write methods require a
 * non-null body. The single-item reads return the first list element or null, and the
 * compatibility list read returns the whole list. No state is shared beyond the injected service
 * and the tag, so the methods need no call order.
 */
package com.cylenex.astroinsightai.data.repository

import android.util.Log
import com.cylenex.astroinsightai.data.model.AITextResponse
import com.cylenex.astroinsightai.data.model.BirthChart
import com.cylenex.astroinsightai.data.model.CompatibilityReading
import com.cylenex.astroinsightai.data.model.CreateCompatibilityRequest
import com.cylenex.astroinsightai.data.model.CreateProfileRequest
import com.cylenex.astroinsightai.data.model.DailyHoroscope
import com.cylenex.astroinsightai.data.model.PlanetaryPosition
import com.cylenex.astroinsightai.data.model.UserProfile
import com.cylenex.astroinsightai.data.network.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps no state besides apiService and TAG, so each result depends only on the arguments and what
 * the service returns.
 */
class AstroRepository(private val apiService: ApiService) {

    /**
     * Every Log.d and Log.e call in this class uses this tag, so filtering the log by it shows all
     * repository traffic.
     */
    private val TAG = "AstroRepository"

    /**
     * Succeeds only when the status is successful and the body is non-null, and it returns the
     * UserProfile parsed from the response body rather than the profile that was passed in.
     */
    suspend fun createOrUpdateProfile(profile: UserProfile): Result<UserProfile> {
        // The whole try block, logging included, runs on the IO dispatcher, so callers may invoke
        // this from the main thread without blocking it.
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "Creating/Updating profile for user: ${profile.user_id}")
                val request = CreateProfileRequest(
                    app_id = "YOUR_ENV_ID",
                    table_name = "user_profiles",
                    data = profile
                )
                val response = apiService.createOrUpdateProfile(request)

                // A successful status with an empty body is still treated as failure here, because
                // the caller is promised a non-null UserProfile.
                if (response.isSuccessful && response.body() != null) {
                    Log.d(TAG, "Profile saved successfully")
                    // The double-bang relies on the null check in the condition above.
                    Result.success(response.body()!!)
                } else {
                    // The status code is embedded in the message, so a 404 yields "Profile save
                    // failed: 404" in both the log and the returned exception.
                    val errorMsg = "Profile save failed: ${response.code()}"
                    Log.e(TAG, errorMsg)
                    Result.failure(Exception(errorMsg))
                }
            } catch (e: Exception) {
                Log.e(TAG, "Profile save error", e)
                Result.failure(e)
            }
        }
    }

    /**
     * A missing profile is a success carrying null, not a failure. For example, a body of [] or a
     * null body gives Result.success(null), while only a non-success status or an exception gives
     * Result.failure.
     */
    suspend fun getUserProfile(userId: String): Result<UserProfile?> {
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "Fetching profile for user: $userId")
                val response = apiService.getUserProfile(
                    envId = "YOUR_ENV_ID",
                    table = "user_profiles",
                    userId = userId
                )

                if (response.isSuccessful) {
                    val profiles = response.body()
                    Log.d(TAG, "Profile fetched: ${profiles?.firstOrNull()}")
                    // Only the first row is used, so if the server returns several rows for this
                    // user, the server's ordering decides which profile is returned.
                    Result.success(profiles?.firstOrNull())
                } else {
                    val errorMsg = "Profile fetch failed: ${response.code()}"
                    Log.e(TAG, errorMsg)
                    Result.failure(Exception(errorMsg))
                }
            } catch (e: Exception) {
                Log.e(TAG, "Profile fetch error", e)
                Result.failure(e)
            }
        }
    }

    /**
     * Follows the same pattern as getUserProfile. An empty or null list yields
     * Result.success(null).
     */
    suspend fun getDailyHoroscope(userId: String): Result<DailyHoroscope?> {
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "Fetching daily horoscope for user: $userId")
                val response = apiService.getDailyHoroscopes(
                    envId = "YOUR_ENV_ID",
                    table = "daily_horoscopes",
                    userId = userId
                )

                if (response.isSuccessful) {
                    val horoscopes = response.body()
                    Log.d(TAG, "Horoscope fetched: ${horoscopes?.firstOrNull()}")
                    Result.success(horoscopes?.firstOrNull())
                } else {
                    Log.e(TAG, "Horoscope fetch failed: ${response.code()}")
                    // Unlike the profile methods, the returned exception carries a fixed message,
                    // and the status code appears only in the log.
                    Result.failure(Exception("Failed to fetch horoscope"))
                }
            } catch (e: Exception) {
                Log.e(TAG, "Horoscope fetch error", e)
                Result.failure(e)
            }
        }
    }

    /**
     * Returns the first birth chart in the list, or a success with null when the list is empty or
     * the body is null.
     */
    suspend fun getBirthChart(userId: String): Result<BirthChart?> {
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "Fetching birth chart for user: $userId")
                val response = apiService.getBirthCharts(
                    envId = "YOUR_ENV_ID",
                    table = "birth_charts",
                    userId = userId
                )

                if (response.isSuccessful) {
                    val charts = response.body()
                    Log.d(TAG, "Birth chart fetched: ${charts?.firstOrNull()}")
                    Result.success(charts?.firstOrNull())
                } else {
                    Log.e(TAG, "Birth chart fetch failed: ${response.code()}")
                    Result.failure(Exception("Failed to fetch birth chart"))
                }
            } catch (e: Exception) {
                Log.e(TAG, "Birth chart fetch error", e)
                Result.failure(e)
            }
        }
    }

    /**
     * Mirrors createOrUpdateProfile but targets the compatibility_readings table, and it also
     * requires a non-null body to succeed.
     */
    suspend fun createCompatibilityReading(reading: CompatibilityReading): Result<CompatibilityReading> {
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "Creating compatibility reading")
                val request = CreateCompatibilityRequest(
                    app_id = "YOUR_ENV_ID",
                    table_name = "compatibility_readings",
                    data = reading
                )
                val response = apiService.createOrUpdateCompatibility(request)

                if (response.isSuccessful && response.body() != null) {
                    Log.d(TAG, "Compatibility reading created")
                    Result.success(response.body()!!)
                } else {
                    Log.e(TAG, "Compatibility reading failed: ${response.code()}")
                    Result.failure(Exception("Failed to create compatibility reading"))
                }
            } catch (e: Exception) {
                Log.e(TAG, "Compatibility reading error", e)
                Result.failure(e)
            }
        }
    }

    /**
     * The only read that returns every row instead of the first one.
     */
    suspend fun getCompatibilityReadings(userId: String): Result<List<CompatibilityReading>> {
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "Fetching compatibility readings for user: $userId")
                val response = apiService.getCompatibilityReadings(
                    envId = "YOUR_ENV_ID",
                    table = "compatibility_readings",
                    userId = userId
                )

                if (response.isSuccessful) {
                    // A null body is mapped to an empty list, so success never carries null. An
                    // empty body and an empty array both log a size of 0.
                    val readings = response.body() ?: emptyList()
                    Log.d(TAG, "Compatibility readings fetched: ${readings.size}")
                    Result.success(readings)
                } else {
                    Log.e(TAG, "Compatibility readings fetch failed: ${response.code()}")
                    Result.failure(Exception("Failed to fetch compatibility readings"))
                }
            } catch (e: Exception) {
                Log.e(TAG, "Compatibility readings fetch error", e)
                Result.failure(e)
            }
        }
    }

    /**
     * Sends no user filter, so the result does not depend on any user. It is the first row the
     * server returns for the table, or null.
     */
    suspend fun getPlanetaryPositions(): Result<PlanetaryPosition?> {
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "Fetching planetary positions")
                val response = apiService.getPlanetaryPositions(
                    envId = "YOUR_ENV_ID",
                    table = "planetary_positions"
                )

                if (response.isSuccessful) {
                    val positions = response.body()
                    Log.d(TAG, "Planetary positions fetched: ${positions?.firstOrNull()}")
                    Result.success(positions?.firstOrNull())
                } else {
                    Log.e(TAG, "Planetary positions fetch failed: ${response.code()}")
                    Result.failure(Exception("Failed to fetch planetary positions"))
                }
            } catch (e: Exception) {
                Log.e(TAG, "Planetary positions fetch error", e)
                Result.failure(e)
            }
        }
    }

    /**
     * The query string is passed to the service unchanged. Like the write methods, this requires a
     * non-null body, so an empty successful response becomes a failure.
     */
    suspend fun getAIInsight(query: String): Result<AITextResponse> {
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "Getting AI insight for query: $query")
                val response = apiService.getAITextResponse(
                    envId = "YOUR_ENV_ID",
                    query = query
                )

                if (response.isSuccessful && response.body() != null) {
                    Log.d(TAG, "AI insight received")
                    Result.success(response.body()!!)
                } else {
                    Log.e(TAG, "AI insight failed: ${response.code()}")
                    // The status code appears only in the error log. The caller receives a fixed
                    // message.
                    Result.failure(Exception("Failed to get AI insight"))
                }
            } catch (e: Exception) {
                Log.e(TAG, "AI insight error", e)
                Result.failure(e)
            }
        }
    }
}
