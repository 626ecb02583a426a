/*
 * Draws a large message as a row: a weighted column stacking icon, title and description, followed
 * by an optional trailing action. A loading variant mirrors that layout with animated skeleton
 * placeholders and reserves a trailing block only when the action is not None. Previews render
 * both inside TetTheme.
 */
package no.renbeto.ds.view.messages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import resources.R

/**
 * Placeholder shaped like LargeMessageView: a 24dp icon box, a 20dp title bar at 60% width and a
 * full-width 14dp description bar.
 */
@Composable
fun LargeMessageLoading(action: MessageAction) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text column whatever width is left after the trailing skeleton, so
        // that skeleton keeps its fixed 54dp.
        Column(modifier = Modifier.weight(1f)) {
            AnimatedSkeleton(Modifier.size(24.dp))
            Spacer(modifier = Modifier.height(height = dimensionResource(R.dimen.spacing_s4)))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    AnimatedSkeleton(modifier = Modifier
                        .height(20.dp)
                        .fillMaxWidth(0.6f))
                    Spacer(modifier = Modifier.height(height = dimensionResource(R.dimen.spacing_s4)))
                    AnimatedSkeleton(modifier = Modifier
                        .height(14.dp)
                        .fillMaxWidth())
                }
            }
        }
        // Every action other than None, including Link, gets the same 54dp placeholder.
        if (action != MessageAction.None) {
            Spacer(modifier = Modifier.size(dimensionResource(R.dimen.spacing_s8)))
            AnimatedSkeleton(Modifier.size(54.dp))
        }
    }
}

@Preview
@Composable
private fun LargeMessageLoadingPreview() {
    TetTheme {
        // Dismiss is passed so the preview shows the trailing action placeholder.
        LargeMessageLoading(action = MessageAction.Dismiss)
    }
}

@Preview
@Composable
private fun LargeMessagePreview() {
    TetTheme {
        LargeMessageView(
            titleContent = { Text(text = "Title") },
            descriptionContent = { Text(text = "Body", modifier = it) },
            iconContent = { AnimatedSkeleton(Modifier.size(24.dp)) },
            action = {
                TextButton(onClick = {}) {
                    Text("Action")
                }
            }
        )
    }
}

@Composable
fun LargeMessageView(
    titleContent: @Composable () -> Unit,
    descriptionContent: @Composable (Modifier) -> Unit,
    iconContent: @Composable () -> Unit,
    action: @Composable (() -> Unit)?,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Leave room for the action only when one is shown.
        val spacing = dimensionResource(R.dimen.spacing_s8).takeIf { action != null }
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = spacing ?: 0.dp),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_s4))
        ) {
            iconContent()
            titleContent()
            // The description gets a bare Modifier, so the column adds no constraints to it.
            descriptionContent(Modifier)
        }
        // The action is measured before the weighted column, which then fills the remaining width.
        if (action != null) {
            action()
        }
    }
}
