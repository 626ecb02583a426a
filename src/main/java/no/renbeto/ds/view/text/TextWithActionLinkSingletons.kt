/*
 * A sample composable for the text-with-action-link component. It lays out a column on the primary
 * surface colour. The column holds a paragraph, and tapping its underlined phrase shows or hides
 * an info message beneath it.
 */
package no.renbeto.ds.view.text

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import designsystem.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType

object TextWithActionLinkSingletons {
    val content = @Composable {
        // This state is remembered across recompositions so the toggle survives. Each tap flips
        // it, so taps show and hide the message in turn.
        var expanded by remember { mutableStateOf(false)}
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.background(TetTheme.colors.palette.surfacePrimary)
        ) {
            // The onClick here only flips expanded. The message below reacts to that change
            // through recomposition.
            TextWithActionLink(
                text = "For å bruke Reis må du samtykke til Fjordnetts billettbetingelser og reisevilkår for fremtidige Reis-kjøp i pilotperioden.",
                underlinedText = "billettbetingelser og reisevilkår",
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.horizontal_padding)),
                onClick = { expanded = !expanded },
                textStyle = TetTheme.typography.body,
            )
            // The message is composed only while expanded is true, so it starts hidden and appears
            // after the first tap.
            if (expanded) {
                Message(text = "This is a info message", type = MessageType.INFO)
            }
        }
    }
}
