/*
 * Checks the AI route against the shared in-memory backend, then how AstroRepository turns HTTP
 * failures, empty lists and bodiless replies into Result values, and that AstroViewModel reports a
 * missing login without a loading step. The repository test uses its own MockWebServer and
 * ApiService, so its replies never touch the shared tables.
 */
package com.cylenex.astroinsightai

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylenex.astroinsightai.data.model.UserProfile
import com.cylenex.astroinsightai.data.network.ApiService
import com.cylenex.astroinsightai.data.network.RetrofitClient
import com.cylenex.astroinsightai.data.repository.AstroRepository
import com.cylenex.astroinsightai.viewmodel.AstroViewModel
import com.cylenex.astroinsightai.viewmodel.ProfileState
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The AI job, then the rules that the jobs rest on: AstroRepository's Result rules and
 * AstroViewModel's not-logged-in branch.
 */
@RunWith(AndroidJUnit4::class)
class RulesTest {

    @Before
    fun startBackend() {
        // Reading the property runs Backend's initializer, which starts the server and sets
        // RetrofitClient.baseUrl before any test reaches RetrofitClient.apiService.
        Backend.stub
    }

    @Test
    fun aiInsightAnswersThroughApiService() = runBlocking {
        val insight = AstroRepository(RetrofitClient.apiService).getAIInsight("my career").getOrThrow()
        // The AI route quotes the query back inside its text, so finding "my career" shows the
        // query reached the server and the reply was parsed.
        assertTrue(insight.text, insight.text.contains("my career"))
    }

    @Test
    fun repositoryTurnsErrorsAndMissingBodiesIntoResults() = runBlocking {
        val server = MockWebServer()
        // Replies are served in the order they are queued, so the 500 goes to getUserProfile, "[]"
        // to getDailyHoroscope and the 204 to createOrUpdateProfile.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("[]"))
        server.enqueue(MockResponse().setResponseCode(204))
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiService::class.java)
        val repository = AstroRepository(api)

        assertEquals("Profile fetch failed: 500", repository.getUserProfile("u1").exceptionOrNull()?.message)
        // An empty list is expected to give a success holding null, not a failure.
        assertNull(repository.getDailyHoroscope("u1").getOrThrow())
        assertTrue(repository.createOrUpdateProfile(UserProfile(user_id = "u1", birth_date = "d", birth_time = "t", birth_location = "l")).isFailure)
        server.shutdown()
    }

    @Test
    fun viewModelWithoutUserErrorsWithoutLoading() {
        val viewModel = AstroViewModel(ApplicationProvider.getApplicationContext())
        viewModel.saveProfile("1990-04-12", "08:30", "Lisbon")
        assertEquals(ProfileState.Error("User not logged in"), viewModel.profileState.value)
        // Running the main looper's queued work and checking again shows that no later task
        // replaces the error with another state.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ProfileState.Error("User not logged in"), viewModel.profileState.value)
    }
}
