package com.cylenex.astroinsightai.data.model

// User Management
data class User(
    val id: String? = null,
    val email: String,
    val password: String? = null,
    val provider: String = "email",
    val created_at: String? = null
)
