/*
 * Groups planet positions with ascendant and midheaven signs; every field may be null.
 */
package com.cylenex.astroinsightai.data.model

data class PlanetaryData(
    val planets: List<PlanetPosition>? = null,
    val ascendant_sign: String? = null,
    val midheaven_sign: String? = null
)
