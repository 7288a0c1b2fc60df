/*
 * Closes the delete dialog by setting the shared visibility state it holds to false.
 */
package com.cylenex.astroinsightai.ui.screens

import androidx.compose.runtime.MutableState

internal class DismissDeleteDialog(private val showDeleteDialogState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { showDeleteDialogState.value = false }
}
