/*
 * Offers logout and account deletion, each behind a confirmation dialog, plus the about section.
 * Tapping a row only sets its dialog flag, and the dialog is composed while that flag is true.
 * Each dialog's confirm and dismiss handlers are built from the view model, the NavController and
 * that same flag.
 */
package com.cylenex.astroinsightai.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cylenex.astroinsightai.data.local.PreferencesManager
import com.cylenex.astroinsightai.viewmodel.AuthViewModel

@Composable
fun SettingsScreen(navController: NavController, authViewModel: AuthViewModel) {
    val context = LocalContext.current
    // These are held as MutableState objects rather than delegated vars, so the handlers receive
    // the holder itself, not a copy of its current value.
    val showLogoutDialog = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }

    AstroScreen("Settings") {
        SettingsItem(Icons.Default.ExitToApp, "Logout") { showLogoutDialog.value = true }
        SettingsItem(Icons.Default.Delete, "Delete Account") { showDeleteDialog.value = true }
        SettingsAboutSection(context)

        if (showLogoutDialog.value) {
            ConfirmDialog(
                "Log out?",
                "You will need to sign in again.",
                "Yes, log out",
                LogoutAction(authViewModel, navController, showLogoutDialog),
                DismissLogoutDialog(showLogoutDialog)
            )
        }
        if (showDeleteDialog.value) {
            // The delete action gets its own PreferencesManager over this context, and a new one
            // and a new action object are made on every recomposition while the dialog is up.
            ConfirmDialog(
                "Delete your account?",
                "This can't be undone.",
                "Yes, delete",
                DeleteAccountAction(PreferencesManager(context), authViewModel, navController, showDeleteDialog),
                DismissDeleteDialog(showDeleteDialog)
            )
        }
    }
}

/**
 * Both dialogs share this: Cancel, Back and a tap outside all call onDismiss, and only the confirm
 * button calls onConfirm.
 */
@Composable
private fun ConfirmDialog(title: String, text: String, confirm: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(text) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirm) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } }
    )
}

/**
 * One tappable settings row: a gold icon and its title.
 */
@Composable
internal fun SettingsItem(icon: ImageVector, title: String, onClick: () -> Unit) {
    // clickable comes before padding, so the 12dp vertical padding is part of the touch target and
    // the ripple.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // There is no content description because the title beside the icon already names the row.
        Icon(icon, contentDescription = null, tint = Color(0xFFFFD700))
        Text(title, modifier = Modifier.padding(start = 16.dp))
    }
}
