package com.cylenex.astroinsightai.data.model

/**
 * A reading for one partner; the id is null until the server has stored it.
 */
data class CompatibilityReading(
    val id: String? = null,
    val user_id: String,
    val partner_zodiac_sign: String,
    val partner_details: PartnerDetails,
    val compatibility_report: String
)
