/*
 * Shows the user's birth chart. Each time the screen is composed, it asks AstroViewModel to load
 * the chart. Once the state holds a chart, it lists the planets, the houses and the
 * interpretation.
 */
package com.cylenex.astroinsightai.ui.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavController
import com.cylenex.astroinsightai.viewmodel.AstroViewModel
import com.cylenex.astroinsightai.viewmodel.BirthChartState

@Composable
fun BirthChartScreen(navController: NavController, astroViewModel: AstroViewModel) {
    val state by astroViewModel.birthChartState.collectAsState()

    LaunchedEffect(Unit) { astroViewModel.loadBirthChart() }

    AstroScreen("Your Birth Chart") {
        LoadStatus(state is BirthChartState.Loading, (state as? BirthChartState.Error)?.message)
        (state as? BirthChartState.Success)?.chart?.let { chart ->
            SectionTitle("Planets")
            // For example, a planet named Sun in Aries, house 1, with degree 22.5 prints as Sun in
            // Aries, house 1, 22.5°.
            chart.planets.forEach { Text("${it.name} in ${it.sign}, house ${it.house}, ${it.degree}°") }
            SectionTitle("Houses")
            // Houses are listed in the order the chart's list holds them.
            chart.houses.forEach { Text("House ${it.number} in ${it.sign}, cusp ${it.cusp}°") }
            SectionTitle("Interpretation")
            Text(chart.interpretation)
        }
    }
}
