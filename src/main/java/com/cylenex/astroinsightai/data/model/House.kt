/*
 * Holds a numbered house with its sign and a Double cusp value.
 */
package com.cylenex.astroinsightai.data.model

data class House(
    val number: Int,
    val sign: String,
    val cusp: Double
)
