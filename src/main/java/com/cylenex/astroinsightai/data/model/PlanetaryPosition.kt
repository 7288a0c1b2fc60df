/*
 * Pairs a date with its PlanetaryData and interpretation text; only id is nullable.
 */
package com.cylenex.astroinsightai.data.model

data class PlanetaryPosition(
    val id: String? = null,
    val date: String,
    val positions: PlanetaryData,
    val interpretation: String
)
