/*
 * Ties birth date, time and location strings to a user_id; only id is nullable.
 */
package com.cylenex.astroinsightai.data.model

data class UserProfile(
    val id: String? = null,
    val user_id: String,
    val birth_date: String,
    val birth_time: String,
    val birth_location: String
)
