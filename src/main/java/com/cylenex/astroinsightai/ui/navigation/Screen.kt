package com.cylenex.astroinsightai.ui.navigation

/**
 * The app's destinations and the routes AppNavigation registers them under.
 */
sealed class Screen(val route: String) {
    /**
     * navigate and popUpTo match on these strings, so each route must be unique.
     */
    object Onboarding : Screen("onboarding")
    object Auth : Screen("auth")
    object ProfileSetup : Screen("profile_setup")
    object Dashboard : Screen("dashboard")
    object BirthChart : Screen("birth_chart")
    object Compatibility : Screen("compatibility")
    object Planetary : Screen("planetary")
    object Settings : Screen("settings")
}
