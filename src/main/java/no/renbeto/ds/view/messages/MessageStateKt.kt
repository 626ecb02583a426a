/*
 * Maps each MessageType to the MessageState used to draw it, taking a background and content color
 * from TetTheme and an icon drawable. Because it is @Composable, it can only be called during
 * composition, which is where the theme colors are read.
 */
package no.renbeto.ds.view.messages

import androidx.compose.runtime.Composable
import no.renbeto.ds.themes.TetTheme
import resources.R

@Composable
internal fun createMessageState(type: MessageType) = when (type) {
    MessageType.DANGER -> {
        MessageState(
            TetTheme.colors.palette.danger, TetTheme.colors.palette.content, R.drawable.ic_warning
        )
    }
    MessageType.WARNING -> {
        MessageState(
            TetTheme.colors.palette.warning,
            TetTheme.colors.palette.content,
            R.drawable.ic_warning
        )
    }
    MessageType.FRIENDLY -> {
        MessageState(
            TetTheme.colors.palette.neutral,
            TetTheme.colors.palette.content,
            R.drawable.ic_friendly
        )
    }
    MessageType.SUCCESS -> {
        MessageState(
            TetTheme.colors.palette.success,
            TetTheme.colors.palette.content,
            R.drawable.ic_success
        )
    }
    MessageType.INFO -> {
        MessageState(TetTheme.colors.palette.info, TetTheme.colors.palette.content, R.drawable.ic_info)
    }
    // Critical variants pair a critical background with a critical content color instead of the
    // regular content color used by the plain types.
    MessageType.DANGER_CRITICAL -> {
        MessageState(
            TetTheme.colors.palette.dangerCritical,
            TetTheme.colors.palette.criticalContent,
            R.drawable.ic_warning
        )
    }
    MessageType.WARNING_CRITICAL -> {
        MessageState(
            TetTheme.colors.palette.warningCritical,
            TetTheme.colors.critical.content,
            R.drawable.ic_warning
        )
    }
    MessageType.INFO_CRITICAL -> {
        MessageState(
            TetTheme.colors.palette.infoCritical,
            TetTheme.colors.palette.criticalContent,
            R.drawable.ic_alert
        )
    }
    // SAD uses the same neutral background and content color as FRIENDLY, so the ic_alert icon is
    // the only thing that tells the two apart.
    MessageType.SAD -> {
        MessageState(
            TetTheme.colors.palette.neutral,
            TetTheme.colors.palette.content,
            R.drawable.ic_alert
        )
    }
}
