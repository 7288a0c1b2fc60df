/*
 * The home screen after sign-in. It loads the user's birth profile and daily horoscope into two
 * separate states and shows each with its own status line. It also offers buttons to the other
 * screens.
 */
package com.cylenex.astroinsightai.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.cylenex.astroinsightai.ui.navigation.Screen
import com.cylenex.astroinsightai.viewmodel.AstroViewModel
import com.cylenex.astroinsightai.viewmodel.HoroscopeState
import com.cylenex.astroinsightai.viewmodel.ProfileState

@Composable
fun DashboardScreen(navController: NavController, astroViewModel: AstroViewModel) {
    val profileState by astroViewModel.profileState.collectAsState()
    val horoscopeState by astroViewModel.horoscopeState.collectAsState()

    // This runs each time the Dashboard enters composition, so coming back from another screen
    // asks for both again.
    LaunchedEffect(Unit) {
        astroViewModel.loadProfile()
        astroViewModel.loadDailyHoroscope()
    }

    AstroScreen("Dashboard") {
        SectionTitle("Your Birth Details")
        (profileState as? ProfileState.Success)?.profile?.let {
            Text("Born ${it.birth_date} at ${it.birth_time} in ${it.birth_location}")
        }
        LoadStatus(profileState is ProfileState.Loading, (profileState as? ProfileState.Error)?.message)

        SectionTitle("Daily Horoscope")
        (horoscopeState as? HoroscopeState.Success)?.horoscope?.let {
            Text(it.horoscope_date)
            Text(it.content)
        }
        LoadStatus(horoscopeState is HoroscopeState.Loading, (horoscopeState as? HoroscopeState.Error)?.message)

        // Buttons appear in this list's order, and each navigate pushes its route on top of the
        // Dashboard, so Back returns here; Profile reopens the setup screen.
        listOf(
            "Birth Chart Analysis" to Screen.BirthChart,
            "Compatibility Reading" to Screen.Compatibility,
            "Planetary Positions" to Screen.Planetary,
            "Profile" to Screen.ProfileSetup,
            "Settings" to Screen.Settings
        ).forEach { (label, screen) ->
            Button(onClick = { navController.navigate(screen.route) }, modifier = Modifier.fillMaxWidth()) {
                Text(label)
            }
        }
    }
}
