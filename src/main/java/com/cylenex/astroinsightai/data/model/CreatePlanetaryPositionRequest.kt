/*
 * Bundles one PlanetaryPosition with the app_id and table_name it targets.
 */
package com.cylenex.astroinsightai.data.model

data class CreatePlanetaryPositionRequest(
    val app_id: String,
    val table_name: String,
    val data: PlanetaryPosition
)
