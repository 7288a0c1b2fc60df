/*
 * Logs out through the view model, closes the logout dialog, then navigates to the Auth route with
 * LogoutNavOptions. Unlike deletion, nothing here waits on a result callback.
 */
package com.cylenex.astroinsightai.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.cylenex.astroinsightai.ui.navigation.Screen
import com.cylenex.astroinsightai.viewmodel.AuthViewModel

internal class LogoutAction(
    private val authViewModel: AuthViewModel,
    private val navController: NavController,
    private val showLogoutDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        authViewModel.logout()
        showLogoutDialogState.value = false
        // Navigate to Auth and clear backstack
        navController.navigate(Screen.Auth.route, LogoutNavOptions)
    }
}
