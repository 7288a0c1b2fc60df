package com.cylenex.astroinsightai.data.model

// Astrology & Planetary Data
data class PlanetPosition(
    val name: String,
    val sign: String,
    val degree: Double,
    val retrograde: Boolean
)
