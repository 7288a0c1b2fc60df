/*
 * Drives five separate screens' data: profile, daily horoscope, birth chart, compatibility
 * readings and planetary positions. Each public method sets a Loading state, calls the repository
 * inside viewModelScope and turns the returned Result into Success or Error on the matching flow.
 * All methods except loadPlanetaryPositions first read the stored user id from PreferencesManager
 * and stop with an Error if it is missing. The flows are independent, so loading one never resets
 * another. The only chained call is generateCompatibility, which reloads the whole readings list
 * after a successful create.
 */
package com.cylenex.astroinsightai.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cylenex.astroinsightai.data.local.PreferencesManager
import com.cylenex.astroinsightai.data.model.CompatibilityReading
import com.cylenex.astroinsightai.data.model.PartnerDetails
import com.cylenex.astroinsightai.data.model.UserProfile
import com.cylenex.astroinsightai.data.network.RetrofitClient
import com.cylenex.astroinsightai.data.repository.AstroRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Takes an Application rather than an Activity context, so the PreferencesManager it builds can
 * outlive any single screen.
 */
class AstroViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built here from the shared RetrofitClient.apiService, so every network call in this class
     * goes through that one service instance.
     */
    private val repository = AstroRepository(RetrofitClient.apiService)
    private val preferencesManager = PreferencesManager(application)
    private val TAG = "AstroViewModel"

    /**
     * Each private mutable flow starts at Idle and is written only inside this class; the public
     * property exposes the same flow typed as a read-only StateFlow. Because StateFlow keeps only
     * the latest value, a collector may never see a Loading that is replaced quickly.
     */
    private val _profileState = MutableStateFlow<ProfileState>(ProfileState.Idle)
    val profileState: StateFlow<ProfileState> = _profileState

    private val _horoscopeState = MutableStateFlow<HoroscopeState>(HoroscopeState.Idle)
    val horoscopeState: StateFlow<HoroscopeState> = _horoscopeState

    private val _birthChartState = MutableStateFlow<BirthChartState>(BirthChartState.Idle)
    val birthChartState: StateFlow<BirthChartState> = _birthChartState

    private val _compatibilityState = MutableStateFlow<CompatibilityState>(CompatibilityState.Idle)
    val compatibilityState: StateFlow<CompatibilityState> = _compatibilityState

    private val _planetaryState = MutableStateFlow<PlanetaryState>(PlanetaryState.Idle)
    val planetaryState: StateFlow<PlanetaryState> = _planetaryState

    fun saveProfile(birthDate: String, birthTime: String, birthLocation: String) {
        // takeIf turns an empty id into null, so "" and null both count as logged out. The return
        // inside run leaves saveProfile itself, so no coroutine starts and the state goes straight
        // from its current value to Error without passing through Loading.
        val userId = preferencesManager.getUserId()?.takeIf { it.isNotEmpty() } ?: run {
            _profileState.value = ProfileState.Error("User not logged in")
            return
        }

        viewModelScope.launch {
            // Set inside the coroutine, so the Loading state appears only once the launch actually
            // runs.
            _profileState.value = ProfileState.Loading
            try {
                val profile = UserProfile(
                    user_id = userId,
                    birth_date = birthDate,
                    birth_time = birthTime,
                    birth_location = birthLocation
                )

                // The repository reports failure through the returned Result, and only the
                // matching branch runs. The surrounding catch handles any exception thrown
                // directly instead of being wrapped in the Result.
                repository.createOrUpdateProfile(profile)
                    .onSuccess { savedProfile ->
                        Log.d(TAG, "Profile saved successfully")
                        _profileState.value = ProfileState.Success(savedProfile)
                    }
                    .onFailure { error ->
                        Log.e(TAG, "Profile save failed", error)
                        // A Throwable's message can be null, so a fixed fallback text keeps the
                        // Error non-empty.
                        _profileState.value = ProfileState.Error(
                            error.message ?: "Failed to save profile"
                        )
                    }
            } catch (e: Exception) {
                Log.e(TAG, "Profile save error", e)
                _profileState.value = ProfileState.Error(e.message ?: "Unknown error")
            }
        }
    }

    fun loadProfile() {
        val userId = preferencesManager.getUserId()?.takeIf { it.isNotEmpty() } ?: run {
            _profileState.value = ProfileState.Error("User not logged in")
            return
        }

        viewModelScope.launch {
            _profileState.value = ProfileState.Loading
            try {
                // A successful call may still carry a null profile, so the success branch has two
                // outcomes: Success for a value and Error("No profile found") for null.
                repository.getUserProfile(userId)
                    .onSuccess { profile ->
                        profile?.let {
                            Log.d(TAG, "Profile loaded successfully")
                            _profileState.value = ProfileState.Success(it)
                        } ?: run {
                            _profileState.value = ProfileState.Error("No profile found")
                        }
                    }
                    .onFailure { error ->
                        Log.e(TAG, "Profile load failed", error)
                        // A network failure and a missing profile both end as Error; only the
                        // message text tells them apart.
                        _profileState.value = ProfileState.Error(
                            error.message ?: "Failed to load profile"
                        )
                    }
            } catch (e: Exception) {
                Log.e(TAG, "Profile load error", e)
                _profileState.value = ProfileState.Error(e.message ?: "Unknown error")
            }
        }
    }

    fun loadDailyHoroscope() {
        val userId = preferencesManager.getUserId()?.takeIf { it.isNotEmpty() } ?: run {
            _horoscopeState.value = HoroscopeState.Error("User not logged in")
            return
        }

        viewModelScope.launch {
            _horoscopeState.value = HoroscopeState.Loading
            try {
                // Same shape as loadProfile: a null horoscope in a successful Result becomes an
                // Error rather than a Success holding null.
                repository.getDailyHoroscope(userId)
                    .onSuccess { horoscope ->
                        horoscope?.let {
                            Log.d(TAG, "Horoscope loaded successfully")
                            _horoscopeState.value = HoroscopeState.Success(it)
                        } ?: run {
                            _horoscopeState.value = HoroscopeState.Error("No horoscope available")
                        }
                    }
                    .onFailure { error ->
                        Log.e(TAG, "Horoscope load failed", error)
                        _horoscopeState.value = HoroscopeState.Error(
                            error.message ?: "Failed to load horoscope"
                        )
                    }
            } catch (e: Exception) {
                Log.e(TAG, "Horoscope load error", e)
                _horoscopeState.value = HoroscopeState.Error(e.message ?: "Unknown error")
            }
        }
    }

    fun loadBirthChart() {
        val userId = preferencesManager.getUserId()?.takeIf { it.isNotEmpty() } ?: run {
            _birthChartState.value = BirthChartState.Error("User not logged in")
            return
        }

        viewModelScope.launch {
            _birthChartState.value = BirthChartState.Loading
            try {
                // A null chart inside a successful Result is reported as "No birth chart
                // available".
                repository.getBirthChart(userId)
                    .onSuccess { chart ->
                        chart?.let {
                            Log.d(TAG, "Birth chart loaded successfully")
                            _birthChartState.value = BirthChartState.Success(it)
                        } ?: run {
                            _birthChartState.value = BirthChartState.Error("No birth chart available")
                        }
                    }
                    .onFailure { error ->
                        Log.e(TAG, "Birth chart load failed", error)
                        _birthChartState.value = BirthChartState.Error(
                            error.message ?: "Failed to load birth chart"
                        )
                    }
            } catch (e: Exception) {
                Log.e(TAG, "Birth chart load error", e)
                _birthChartState.value = BirthChartState.Error(e.message ?: "Unknown error")
            }
        }
    }

    /**
     * A single sign string fills both partner_zodiac_sign and the nested PartnerDetails. For
     * partnerZodiac "Leo", the report field is sent as "Generating compatibility report for
     * Leo...".
     */
    fun generateCompatibility(partnerZodiac: String) {
        val userId = preferencesManager.getUserId()?.takeIf { it.isNotEmpty() } ?: run {
            _compatibilityState.value = CompatibilityState.Error("User not logged in")
            return
        }

        viewModelScope.launch {
            _compatibilityState.value = CompatibilityState.Loading
            try {
                val reading = CompatibilityReading(
                    user_id = userId,
                    partner_zodiac_sign = partnerZodiac,
                    partner_details = PartnerDetails(zodiac_sign = partnerZodiac),
                    compatibility_report = "Generating compatibility report for $partnerZodiac..."
                )

                repository.createCompatibilityReading(reading)
                    .onSuccess {
                        Log.d(TAG, "Compatibility reading created")
                        // This starts a second, separate coroutine, so this coroutine ends before
                        // the list arrives.
                        loadCompatibilityReadings()
                    }
                    .onFailure { error ->
                        Log.e(TAG, "Compatibility generation failed", error)
                        _compatibilityState.value = CompatibilityState.Error(
                            error.message ?: "Failed to generate compatibility"
                        )
                    }
            } catch (e: Exception) {
                Log.e(TAG, "Compatibility generation error", e)
                _compatibilityState.value = CompatibilityState.Error(e.message ?: "Unknown error")
            }
        }
    }

    /**
     * Used both directly and as the follow-up to generateCompatibility. It writes the same
     * compatibility flow, so the last call to finish decides the state.
     */
    fun loadCompatibilityReadings() {
        val userId = preferencesManager.getUserId()?.takeIf { it.isNotEmpty() } ?: run {
            _compatibilityState.value = CompatibilityState.Error("User not logged in")
            return
        }

        viewModelScope.launch {
            _compatibilityState.value = CompatibilityState.Loading
            try {
                repository.getCompatibilityReadings(userId)
                    .onSuccess { readings ->
                        Log.d(TAG, "Compatibility readings loaded: ${readings.size}")
                        // An empty list is still Success; the log then reports size 0 rather than
                        // an error.
                        _compatibilityState.value = CompatibilityState.Success(readings)
                    }
                    .onFailure { error ->
                        Log.e(TAG, "Compatibility readings load failed", error)
                        _compatibilityState.value = CompatibilityState.Error(
                            error.message ?: "Failed to load readings"
                        )
                    }
            } catch (e: Exception) {
                Log.e(TAG, "Compatibility readings load error", e)
                _compatibilityState.value = CompatibilityState.Error(e.message ?: "Unknown error")
            }
        }
    }

    /**
     * This is the only method that does not need a stored user id, so it has no early return and
     * always launches.
     */
    fun loadPlanetaryPositions() {
        viewModelScope.launch {
            _planetaryState.value = PlanetaryState.Loading
            try {
                repository.getPlanetaryPositions()
                    .onSuccess { position ->
                        position?.let {
                            Log.d(TAG, "Planetary positions loaded successfully")
                            _planetaryState.value = PlanetaryState.Success(it)
                        } ?: run {
                            _planetaryState.value = PlanetaryState.Error("No planetary data available")
                        }
                    }
                    .onFailure { error ->
                        Log.e(TAG, "Planetary positions load failed", error)
                        _planetaryState.value = PlanetaryState.Error(
                            error.message ?: "Failed to load planetary positions"
                        )
                    }
            } catch (e: Exception) {
                Log.e(TAG, "Planetary positions load error", e)
                _planetaryState.value = PlanetaryState.Error(e.message ?: "Unknown error")
            }
        }
    }
}
