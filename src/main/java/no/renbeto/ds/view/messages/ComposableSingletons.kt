/*
 * Holds a shared preview lambda that stacks seven EmbeddedMessage calls, one per listed
 * MessageType, in a padded column on the theme background with spacing-dimension gaps between
 * them. Because it is a @Composable lambda value, it can only be invoked from composable code.
 */
package no.renbeto.ds.view.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import resources.R

/**
 * Preview content showing an embedded message of every message type.
 */
internal val embeddedMessagePreviewContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .background(TetTheme.colors.base.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing))
    ) {
        // Every row uses the same text, so only the type differs between rows. The four plain
        // types come first, then the three critical variants.
        EmbeddedMessage("This is a message", MessageType.DANGER)
        EmbeddedMessage("This is a message", MessageType.WARNING)
        EmbeddedMessage("This is a message", MessageType.FRIENDLY)
        EmbeddedMessage("This is a message", MessageType.SUCCESS)
        EmbeddedMessage("This is a message", MessageType.DANGER_CRITICAL)
        EmbeddedMessage("This is a message", MessageType.WARNING_CRITICAL)
        EmbeddedMessage("This is a message", MessageType.INFO_CRITICAL)
    }
}
