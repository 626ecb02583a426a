/*
 * Maps an AlertType to snackbar colours from the current TetTheme. Because it is @Composable, it
 * can only be called during composition.
 */
package app.model

import androidx.compose.runtime.Composable
import no.renbeto.ds.themes.TetTheme

@Composable
fun createSnackbarState(type: AlertType) =
    when (type) {
        // palette()'s backgrounds are the palette's; onWarning()/onFriendly() its content (as createMessageState colours them); onStatus() is status.onStatus.
        AlertType.WARNING -> SnackbarState(TetTheme.colors.palette.warning, TetTheme.colors.palette.content)
        // DANGER, INFO and SUCCESS pair their background with status.onStatus. WARNING and
        // FRIENDLY use palette.content.
        AlertType.DANGER -> SnackbarState(TetTheme.colors.palette.danger, TetTheme.colors.status.onStatus)
        AlertType.INFO -> SnackbarState(TetTheme.colors.palette.info, TetTheme.colors.status.onStatus)
        AlertType.SUCCESS -> SnackbarState(TetTheme.colors.palette.success, TetTheme.colors.status.onStatus)
        // The when has no else branch, so a new AlertType value will not compile until it gets a
        // mapping here.
        AlertType.FRIENDLY -> SnackbarState(TetTheme.colors.palette.neutral, TetTheme.colors.palette.content)
    }
