/*
 * Reads and writes the signed-in user in one private SharedPreferences file. saveUser stores the
 * id, the email and a logged-in flag in a single edit, and clearUser removes the same three keys.
 * getUserId reads the id back, and it is null when none is stored.
 */
package com.cylenex.astroinsightai.data.local

import android.content.Context
import com.cylenex.astroinsightai.Constants

/**
 * Keeps the signed-in user in the preferences that MainActivity also reads.
 */
class PreferencesManager(context: Context) {

    private val prefs = context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE)

    fun getUserId(): String? = prefs.getString(Constants.KEY_USER_ID, null)

    fun saveUser(userId: String, email: String) {
        prefs.edit()
            .putString(Constants.KEY_USER_ID, userId)
            .putString(Constants.KEY_USER_EMAIL, email)
            .putBoolean(Constants.KEY_IS_LOGGED_IN, true)
            .apply()
    }

    fun clearUser() {
        prefs.edit()
            .remove(Constants.KEY_USER_ID)
            .remove(Constants.KEY_USER_EMAIL)
            .remove(Constants.KEY_IS_LOGGED_IN)
            .apply()
    }
}
