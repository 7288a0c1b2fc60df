/*
 * Starts the app: shows the splash screen, sends the saved user id to UserApi.logUserAnalytics,
 * hides the action bar and displays AppNavigation.
 */
package com.cylenex.astroinsightai

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.cylenex.astroinsightai.ui.navigation.AppNavigation
import com.rennero.analytics.UserApi

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The AndroidX splash screen must be installed before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        val prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // With an empty-string default, a missing key yields an empty id rather than null.
        val customerId = prefs.getString("user_id", "")!!

        UserApi.logUserAnalytics(
            Constants.APP_ID,
            customerId,
            applicationContext,
            Constants.BASE_URL
        )
        actionBar?.hide()
        setContent {
            AppNavigation()
        }
    }
}
