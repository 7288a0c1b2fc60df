/*
 * Gathers app-wide constant strings: the API base address and app id, preference file and key
 * names, table names, and web page addresses that embed the app id as a query parameter.
 */
package com.cylenex.astroinsightai

object Constants {

    const val BASE_URL = "https://api.app-platform.example/"

    const val APP_ID = "YOUR_APP_ID"

    const val KEY_USER_EMAIL = "user_email"

    /**
     * MainActivity reads "prefs" and "user_id" as literals, so renaming these values does not
     * change what it reads.
     */
    const val PREFS_NAME   = "prefs"
    const val KEY_USER_ID  = "user_id"
    const val KEY_IS_LOGGED_IN = "is_logged_in"

    const val TABLE_USERS = "users"
    const val TABLE_USER_PROFILES = "user_profiles"
    const val TABLE_BIRTH_CHARTS = "birth_charts"
    const val TABLE_DAILY_HOROSCOPES = "daily_horoscopes"
    const val TABLE_PLANETARY_POSITIONS = "planetary_positions"
    const val TABLE_COMPATIBILITY_READINGS = "compatibility_readings"

    const val WEBSITE_URL = "https://app.app-platform.example/appurls/marketing?app_id=${APP_ID}"
    const val PRIVACY_URL = "https://app.app-platform.example/appurls/privacy?app_id=${APP_ID}"
    const val SUPPORT_URL = "https://app.app-platform.example/appurls/support?app_id=${APP_ID}"
}
