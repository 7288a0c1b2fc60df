/*
 * Deletes the signed-in account when invoked. It reads the stored user id, then asks the view
 * model to delete it. A DeleteResultHandler is passed along to react to the outcome.
 */
package com.cylenex.astroinsightai.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.cylenex.astroinsightai.data.local.PreferencesManager
import com.cylenex.astroinsightai.viewmodel.AuthViewModel

internal class DeleteAccountAction(
    private val preferencesManager: PreferencesManager,
    private val authViewModel: AuthViewModel,
    private val navController: NavController,
    private val showDeleteDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val userId = preferencesManager.getUserId()
        // With no stored id nothing is requested, and the delete dialog stays open.
        if (userId != null) {
            authViewModel.deleteAccount(userId, DeleteResultHandler(navController, showDeleteDialogState))
        }
    }
}
