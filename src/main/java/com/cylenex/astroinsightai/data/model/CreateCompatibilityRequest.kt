package com.cylenex.astroinsightai.data.model

/**
 * Request body pairing an app and table with one compatibility reading row to create.
 */
data class CreateCompatibilityRequest(
    val app_id: String,
    val table_name: String,
    val data: CompatibilityReading
)
