/*
 * Defines one sealed state type for each kind of request the view models make. Each type has the
 * same four cases, so a screen picks its content with is and as? checks.
 */
package com.cylenex.astroinsightai.viewmodel

import com.cylenex.astroinsightai.data.model.BirthChart
import com.cylenex.astroinsightai.data.model.CompatibilityReading
import com.cylenex.astroinsightai.data.model.DailyHoroscope
import com.cylenex.astroinsightai.data.model.PlanetaryPosition
import com.cylenex.astroinsightai.data.model.User
import com.cylenex.astroinsightai.data.model.UserProfile

/*
 * What each screen area shows: nothing asked yet, a request under way, its data, or the message
 * of what went wrong.
 */

sealed class AuthState {
    /**
     * This is also the state that logout returns to.
     */
    object Idle : AuthState()
    object Loading : AuthState()
    /**
     * Carries the user the server returned, the one whose id was saved.
     */
    data class Success(val user: User) : AuthState()
    data class Error(val message: String) : AuthState()
}

sealed class ProfileState {
    object Idle : ProfileState()
    object Loading : ProfileState()
    /**
     * Both the Dashboard and profile setup read this state, so a Success from one is visible to
     * the other.
     */
    data class Success(val profile: UserProfile) : ProfileState()
    data class Error(val message: String) : ProfileState()
}

sealed class HoroscopeState {
    object Idle : HoroscopeState()
    object Loading : HoroscopeState()
    /**
     * Holds one horoscope, not a list.
     */
    data class Success(val horoscope: DailyHoroscope) : HoroscopeState()
    data class Error(val message: String) : HoroscopeState()
}

sealed class BirthChartState {
    object Idle : BirthChartState()
    object Loading : BirthChartState()
    data class Success(val chart: BirthChart) : BirthChartState()
    data class Error(val message: String) : BirthChartState()
}

sealed class CompatibilityState {
    object Idle : CompatibilityState()
    object Loading : CompatibilityState()
    /**
     * This is the only Success case that holds a list: every stored reading, and the list may be
     * empty.
     */
    data class Success(val readings: List<CompatibilityReading>) : CompatibilityState()
    data class Error(val message: String) : CompatibilityState()
}

sealed class PlanetaryState {
    object Idle : PlanetaryState()
    object Loading : PlanetaryState()
    data class Success(val position: PlanetaryPosition) : PlanetaryState()
    data class Error(val message: String) : PlanetaryState()
}
