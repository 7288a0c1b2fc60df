/*
 * Draws the Information block of the settings screen: a bold heading followed by three
 * SettingsItem rows separated by faint dividers. Each row's click builds an implicit Intent and
 * starts it through the Context passed in. The system then picks which installed app opens the web
 * page or composes the email.
 */
package com.cylenex.astroinsightai.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Help
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun SettingsAboutSection(context: Context) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            "Information",
            style = MaterialTheme.typography.h6,
            color = Color(0xFFFFD700),
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(bottom = 8.dp)
        )

        // ACTION_VIEW with a web URI hands the address to whichever app handles such links,
        // usually a browser.
        SettingsItem(
            icon = Icons.Default.Language,
            title = "Visit Website",
            onClick = {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example"))
                context.startActivity(intent)
            }
        )

        // White at alpha 0.2 gives a thin, faint line between rows. The same divider repeats
        // below.
        Divider(modifier = Modifier.padding(vertical = 8.dp), color = Color.White.copy(alpha = 0.2f))

        SettingsItem(
            icon = Icons.Default.Help,
            title = "Support",
            onClick = {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    // ACTION_SENDTO with a mailto: URI limits handlers to email apps.
                    // EXTRA_SUBJECT prefills the subject line of the new message.
                    data = Uri.parse("mailto:support@app-site.example")
                    putExtra(Intent.EXTRA_SUBJECT, "AstroInsightAI Support Request")
                }
                context.startActivity(intent)
            }
        )

        Divider(modifier = Modifier.padding(vertical = 8.dp), color = Color.White.copy(alpha = 0.2f))

        // Same ACTION_VIEW pattern as the website row, pointing at the privacy path.
        SettingsItem(
            icon = Icons.Default.PrivacyTip,
            title = "Privacy Policy",
            onClick = {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/privacy"))
                context.startActivity(intent)
            }
        )
    }
}
