/*
 * Makes the popUpTo inclusive, so the target entry itself is also removed.
 */
package com.cylenex.astroinsightai.ui.screens

import androidx.navigation.PopUpToBuilder

internal object DeletePopUpTo : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true // Clears history
    }
}
