/*
 * Shows the planetary state, which is loaded each time the screen is entered. It lists the date,
 * each planet's sign and degree, the ascendant and midheaven when present, and the interpretation.
 */
package com.cylenex.astroinsightai.ui.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavController
import com.cylenex.astroinsightai.viewmodel.AstroViewModel
import com.cylenex.astroinsightai.viewmodel.PlanetaryState

@Composable
fun PlanetaryScreen(navController: NavController, astroViewModel: AstroViewModel) {
    val state by astroViewModel.planetaryState.collectAsState()

    LaunchedEffect(Unit) { astroViewModel.loadPlanetaryPositions() }

    AstroScreen("Planets Today") {
        LoadStatus(state is PlanetaryState.Loading, (state as? PlanetaryState.Error)?.message)
        (state as? PlanetaryState.Success)?.position?.let { position ->
            Text("Date: ${position.date}")
            // Every part of PlanetaryData may be absent.
            position.positions.planets?.forEach {
                // The suffix is added only for a retrograde planet; Mercury in Sagittarius at 14.0
                // with retrograde true gives Mercury in Sagittarius, 14.0° (retrograde).
                Text("${it.name} in ${it.sign}, ${it.degree}°" + if (it.retrograde) " (retrograde)" else "")
            }
            // A null ascendant or midheaven skips its line rather than printing null.
            position.positions.ascendant_sign?.let { Text("Ascendant: $it") }
            position.positions.midheaven_sign?.let { Text("Midheaven: $it") }
            SectionTitle("Interpretation")
            Text(position.interpretation)
        }
    }
}
