/*
 * Takes a partner's zodiac sign and asks AstroViewModel for a compatibility reading. When the
 * screen is composed, it first loads the user's stored readings. Every reading in the Success
 * state is listed, with its sign as the heading.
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
import com.cylenex.astroinsightai.viewmodel.AstroViewModel
import com.cylenex.astroinsightai.viewmodel.CompatibilityState

@Composable
fun CompatibilityScreen(navController: NavController, astroViewModel: AstroViewModel) {
    val state by astroViewModel.compatibilityState.collectAsState()
    var partnerZodiac by remember { mutableStateOf("") }

    LaunchedEffect(Unit) { astroViewModel.loadCompatibilityReadings() }

    AstroScreen("Compatibility") {
        OutlinedTextField(partnerZodiac, { partnerZodiac = it }, label = { Text("Partner Zodiac") }, singleLine = true)
        // The button is disabled while the field is blank or holds only spaces, and a non-blank
        // entry is passed exactly as typed, with no trimming.
        Button(
            onClick = { astroViewModel.generateCompatibility(partnerZodiac) },
            enabled = partnerZodiac.isNotBlank()
        ) {
            Text("Generate Compatibility")
        }
        LoadStatus(state is CompatibilityState.Loading, (state as? CompatibilityState.Error)?.message)
        (state as? CompatibilityState.Success)?.readings?.forEach {
            SectionTitle("With ${it.partner_zodiac_sign}")
            Text(it.compatibility_report)
        }
    }
}
