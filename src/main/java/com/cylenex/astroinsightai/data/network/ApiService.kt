/*
 * Declares the suspend Retrofit calls the view models make: sign-in, account creation and
 * deletion, row creates, per-user row reads, a shared planetary read and an AI text query. Each
 * call returns a Retrofit Response, so an HTTP error such as 401 comes back as a value that the
 * caller checks with isSuccessful. A network or parsing failure is thrown instead.
 */
package com.cylenex.astroinsightai.data.network

import com.cylenex.astroinsightai.data.model.AITextResponse
import com.cylenex.astroinsightai.data.model.BirthChart
import com.cylenex.astroinsightai.data.model.CompatibilityReading
import com.cylenex.astroinsightai.data.model.CreateCompatibilityRequest
import com.cylenex.astroinsightai.data.model.CreateProfileRequest
import com.cylenex.astroinsightai.data.model.CreateUserRequest
import com.cylenex.astroinsightai.data.model.DailyHoroscope
import com.cylenex.astroinsightai.data.model.LoginRequest
import com.cylenex.astroinsightai.data.model.PlanetaryPosition
import com.cylenex.astroinsightai.data.model.User
import com.cylenex.astroinsightai.data.model.UserProfile
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app platform's routes. Every table takes its rows through one create route, which answers
 * with the stored row, and lists them through one read route, newest first.
 */
interface ApiService {

    @POST("auth/login")
    suspend fun login(@Body request: LoginRequest): Response<User>

    /**
     * This uses the same route as the profile and compatibility creates, and only the table_name
     * in the body tells the rows apart, so a user is created as a row of the users table.
     */
    @POST("tables/rows")
    suspend fun createUser(@Body request: CreateUserRequest): Response<User>

    @DELETE("users/{id}")
    suspend fun deleteUser(@Path("id") userId: String): Response<Unit>

    @POST("tables/rows")
    suspend fun createOrUpdateProfile(@Body request: CreateProfileRequest): Response<UserProfile>

    /**
     * The reads send app, table and user as query parameters, and the profile comes back as a
     * list, which may be empty or hold several rows.
     */
    @GET("tables/rows")
    suspend fun getUserProfile(
        @Query("app_id") envId: String,
        @Query("table_name") table: String,
        @Query("user_id") userId: String
    ): Response<List<UserProfile>>

    @GET("tables/rows")
    suspend fun getDailyHoroscopes(
        @Query("app_id") envId: String,
        @Query("table_name") table: String,
        @Query("user_id") userId: String
    ): Response<List<DailyHoroscope>>

    @GET("tables/rows")
    suspend fun getBirthCharts(
        @Query("app_id") envId: String,
        @Query("table_name") table: String,
        @Query("user_id") userId: String
    ): Response<List<BirthChart>>

    @POST("tables/rows")
    suspend fun createOrUpdateCompatibility(
        @Body request: CreateCompatibilityRequest
    ): Response<CompatibilityReading>

    @GET("tables/rows")
    suspend fun getCompatibilityReadings(
        @Query("app_id") envId: String,
        @Query("table_name") table: String,
        @Query("user_id") userId: String
    ): Response<List<CompatibilityReading>>

    /**
     * There is no user_id here, so every user reads the same planetary rows.
     */
    @GET("tables/rows")
    suspend fun getPlanetaryPositions(
        @Query("app_id") envId: String,
        @Query("table_name") table: String
    ): Response<List<PlanetaryPosition>>

    /**
     * Retrofit URL-encodes the query text, so free text with spaces or symbols can be passed as it
     * is.
     */
    @GET("ai/text")
    suspend fun getAITextResponse(
        @Query("app_id") envId: String,
        @Query("query") query: String
    ): Response<AITextResponse>
}
