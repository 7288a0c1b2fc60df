/*
 * Holds a planet's name, sign, house number and Double degree value.
 */
package com.cylenex.astroinsightai.data.model

data class Planet(
    val name: String,
    val sign: String,
    val house: Int,
    val degree: Double
)
