/*
 * Builds the app's navigation graph: one NavHost maps each Screen route to its screen composable,
 * starting at onboarding. Two view models are created once, above the graph, and passed down, so
 * the auth and settings screens share auth state and the five astrology screens share one
 * AstroViewModel.
 */
package com.cylenex.astroinsightai.ui.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.cylenex.astroinsightai.ui.screens.AuthScreen
import com.cylenex.astroinsightai.ui.screens.BirthChartScreen
import com.cylenex.astroinsightai.ui.screens.CompatibilityScreen
import com.cylenex.astroinsightai.ui.screens.DashboardScreen
import com.cylenex.astroinsightai.ui.screens.OnboardingScreen
import com.cylenex.astroinsightai.ui.screens.PlanetaryScreen
import com.cylenex.astroinsightai.ui.screens.ProfileSetupScreen
import com.cylenex.astroinsightai.ui.screens.SettingsScreen
import com.cylenex.astroinsightai.viewmodel.AstroViewModel
import com.cylenex.astroinsightai.viewmodel.AuthViewModel

@Composable
fun AppNavigation() {
    // Remembered across recompositions, so every screen navigates through the same controller and
    // back stack.
    val navController = rememberNavController()
    // Created outside any destination, so the instance belongs to the enclosing
    // ViewModelStoreOwner rather than a back stack entry; calling viewModel() inside each
    // destination would give each screen its own copy.
    val authViewModel: AuthViewModel = viewModel()
    val astroViewModel: AstroViewModel = viewModel()

    NavHost(
        navController = navController,
        startDestination = Screen.Onboarding.route
    ) {
        composable(Screen.Onboarding.route) {
            // Onboarding is the only screen given no view model.
            OnboardingScreen(navController)
        }
        composable(Screen.Auth.route) {
            AuthScreen(navController, authViewModel)
        }
        composable(Screen.ProfileSetup.route) {
            ProfileSetupScreen(navController, astroViewModel)
        }
        composable(Screen.Dashboard.route) {
            DashboardScreen(navController, astroViewModel)
        }
        composable(Screen.BirthChart.route) {
            BirthChartScreen(navController, astroViewModel)
        }
        composable(Screen.Compatibility.route) {
            CompatibilityScreen(navController, astroViewModel)
        }
        composable(Screen.Planetary.route) {
            PlanetaryScreen(navController, astroViewModel)
        }
        composable(Screen.Settings.route) {
            SettingsScreen(navController, authViewModel)
        }
    }
}
