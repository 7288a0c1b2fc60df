/*
 * Receives the delete outcome. The dialog always closes. Only on success does it navigate to the
 * Auth route with DeleteNavOptions.
 */
package com.cylenex.astroinsightai.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.cylenex.astroinsightai.ui.navigation.Screen

internal class DeleteResultHandler(
    private val navController: NavController,
    private val showDeleteDialogState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // This runs before the success check, so a failed delete still dismisses the dialog.
        showDeleteDialogState.value = false
        if (success) {
            // Navigate to Auth and clear backstack
            navController.navigate(Screen.Auth.route, DeleteNavOptions)
        }
    }
}
