/*
 * Gives every screen the same dark Material theme and scrolling column. AstroScreen lays out a
 * title and then the caller's content inside that column. SectionTitle and LoadStatus are the
 * headings and request status lines that screens place within their content.
 */
package com.cylenex.astroinsightai.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The frame every screen shares: white text on a dark background under a gold title, scrolling
 * when the content is taller than the screen.
 */
@Composable
internal fun AstroScreen(title: String, content: @Composable ColumnScope.() -> Unit) {
    // The theme wraps everything below it, so SectionTitle and LoadStatus read its typography and
    // colours when they are called from content.
    MaterialTheme(colors = darkColors(primary = Color(0xFFFFD700))) {
        Surface(modifier = Modifier.fillMaxSize()) {
            // verticalScroll comes before padding, so the 16dp inset scrolls with the content
            // rather than staying fixed at the edges.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    title,
                    style = MaterialTheme.typography.h5,
                    color = Color(0xFFFFD700),
                    fontWeight = FontWeight.Bold
                )
                content()
            }
        }
    }
}

/**
 * A heading inside a screen's content, in the same colour value and weight as the screen title but
 * one text size smaller.
 */
@Composable
internal fun SectionTitle(text: String) {
    Text(text, style = MaterialTheme.typography.h6, color = Color(0xFFFFD700), fontWeight = FontWeight.Bold)
}

/**
 * Progress while a request is under way, and its error text once one failed.
 */
@Composable
internal fun LoadStatus(loading: Boolean, error: String?) {
    // The spinner and the error are independent: when loading is true and a message is set, both
    // show, and a null error adds nothing.
    if (loading) CircularProgressIndicator()
    error?.let { Text(it, color = MaterialTheme.colors.error) }
}
