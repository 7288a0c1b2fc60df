/*
 * Holds one user's content for a given date, where id defaults to null and may be omitted.
 */
package com.cylenex.astroinsightai.data.model

data class DailyHoroscope(
    val id: String? = null,
    val user_id: String,
    val horoscope_date: String,
    val content: String
)
