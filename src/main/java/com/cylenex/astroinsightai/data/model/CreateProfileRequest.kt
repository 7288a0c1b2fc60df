/*
 * Bundles one UserProfile with the app_id and table_name it targets.
 */
package com.cylenex.astroinsightai.data.model

data class CreateProfileRequest(
    val app_id: String,
    val table_name: String,
    val data: UserProfile
)
