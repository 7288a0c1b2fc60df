/*
 * Collects birth date, birth time and birth location and saves them through AstroViewModel. It
 * then goes to the Dashboard once the shared profile state turns to Success after this screen's
 * own save.
 */
package com.cylenex.astroinsightai.ui.screens

import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavController
import com.cylenex.astroinsightai.ui.navigation.Screen
import com.cylenex.astroinsightai.viewmodel.AstroViewModel
import com.cylenex.astroinsightai.viewmodel.ProfileState

@Composable
fun ProfileSetupScreen(navController: NavController, astroViewModel: AstroViewModel) {
    val state by astroViewModel.profileState.collectAsState()
    // The fields always start empty, even when a profile is already loaded, and they take any
    // text, since no date or time format is checked here.
    var birthDate by remember { mutableStateOf("") }
    var birthTime by remember { mutableStateOf("") }
    var birthLocation by remember { mutableStateOf("") }
    // The state may already hold a profile loaded by the Dashboard: only this screen's own save
    // moves on, or shows its error.
    var saving by remember { mutableStateOf(false) }

    // Keyed on state, so this reruns on each new profile state, and while saving is false a
    // Success loaded elsewhere is ignored.
    LaunchedEffect(state) {
        if (saving && state is ProfileState.Success) navController.navigate(Screen.Dashboard.route)
    }

    AstroScreen("Your Birth Profile") {
        OutlinedTextField(birthDate, { birthDate = it }, label = { Text("Birth Date") }, singleLine = true)
        OutlinedTextField(birthTime, { birthTime = it }, label = { Text("Birth Time") }, singleLine = true)
        OutlinedTextField(birthLocation, { birthLocation = it }, label = { Text("Birth Location") }, singleLine = true)
        Button(
            onClick = { saving = true; astroViewModel.saveProfile(birthDate, birthTime, birthLocation) },
            enabled = birthDate.isNotBlank() && birthTime.isNotBlank() && birthLocation.isNotBlank()
        ) {
            Text("Save Profile")
        }
        // Before the first save no status shows, so a Loading or Error left by the Dashboard's
        // profile load stays off this screen.
        if (saving) LoadStatus(state is ProfileState.Loading, (state as? ProfileState.Error)?.message)
    }
}
