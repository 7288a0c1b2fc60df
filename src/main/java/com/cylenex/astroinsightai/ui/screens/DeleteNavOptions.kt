/*
 * Navigation options used after deletion: pop the back stack up to destination id 0, configured by
 * DeletePopUpTo.
 */
package com.cylenex.astroinsightai.ui.screens

import androidx.navigation.NavOptionsBuilder

internal object DeleteNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigateBuilder: NavOptionsBuilder) {
        navigateBuilder.popUpTo(0, DeletePopUpTo)
    }
}
