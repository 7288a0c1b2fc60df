/*
 * Carries app_id, email and password, with provider defaulting to "email" unless given.
 */
package com.cylenex.astroinsightai.data.model

data class LoginRequest(
    val app_id: String,
    val email: String,
    val password: String,
    val provider: String = "email"
)
