/*
 * Closes the logout dialog by setting the shared visibility state it holds to false.
 */
package com.cylenex.astroinsightai.ui.screens

import androidx.compose.runtime.MutableState

internal class DismissLogoutDialog(private val showLogoutDialogState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { showLogoutDialogState.value = false }
}
