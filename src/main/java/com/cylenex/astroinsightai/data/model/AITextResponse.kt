package com.cylenex.astroinsightai.data.model

/**
 * The text the AI endpoint answers a query with.
 */
data class AITextResponse(
    val text: String
)
