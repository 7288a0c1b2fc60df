package com.cylenex.astroinsightai.data.model

/**
 * One user's chart; the id is null until the server has stored it.
 */
data class BirthChart(
    val id: String? = null,
    val user_id: String,
    val planets: List<Planet>,
    val houses: List<House>,
    val interpretation: String
)
