/*
 * Navigation options used after logout: pop the back stack up to destination id 0, configured by
 * LogoutPopUpTo.
 */
package com.cylenex.astroinsightai.ui.screens

import androidx.navigation.NavOptionsBuilder

internal object LogoutNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigateBuilder: NavOptionsBuilder) {
        navigateBuilder.popUpTo(0, LogoutPopUpTo)
    }
}
