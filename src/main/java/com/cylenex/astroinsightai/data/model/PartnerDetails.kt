/*
 * Describes a partner where only zodiac_sign is required and every other field defaults to null.
 */
package com.cylenex.astroinsightai.data.model

data class PartnerDetails(
    val name: String? = null,
    val birth_date: String? = null,
    val birth_time: String? = null,
    val birth_location: String? = null,
    val zodiac_sign: String
)
