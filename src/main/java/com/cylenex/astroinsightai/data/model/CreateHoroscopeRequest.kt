/*
 * Bundles one DailyHoroscope with the app_id and table_name it targets.
 */
package com.cylenex.astroinsightai.data.model

data class CreateHoroscopeRequest(
    val app_id: String,
    val table_name: String,
    val data: DailyHoroscope
)
