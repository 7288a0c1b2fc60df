/*
 * The first screen: a short welcome and a button that pushes Auth without popping this screen, so
 * Back from Auth returns here.
 */
package com.cylenex.astroinsightai.ui.screens

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.cylenex.astroinsightai.ui.navigation.Screen

@Composable
fun OnboardingScreen(navController: NavController) {
    AstroScreen("Welcome to AstroInsightAI") {
        Text("Your birth chart, daily horoscope and compatibility readings, read from the stars.")
        Button(onClick = { navController.navigate(Screen.Auth.route) }) {
            Text("Get Started")
        }
    }
}
