package app.model

import androidx.compose.runtime.Composable
import no.renbeto.ds.themes.TetTheme

/**
 * Must be called from composition because colours come from TetTheme. The expression-bodied when
 * must cover every AlertType, so a new type fails to compile until mapped here.
 */
@Composable
fun createSnackbarState(type: AlertType) =
    when (type) {
        // Only WARNING takes its content colour from foreground() rather than palette().
        AlertType.WARNING -> SnackbarState(TetTheme.colors.palette().warningBackground(), TetTheme.colors.foreground().onWarning())
        AlertType.DANGER -> SnackbarState(TetTheme.colors.palette().dangerBackground(), TetTheme.colors.palette().onStatus())
        AlertType.INFO -> SnackbarState(TetTheme.colors.palette().infoBackground(), TetTheme.colors.palette().onStatus())
        AlertType.SUCCESS -> SnackbarState(TetTheme.colors.palette().successBackground(), TetTheme.colors.palette().onStatus())
        AlertType.FRIENDLY -> SnackbarState(TetTheme.colors.palette().friendlyBackground(), TetTheme.colors.palette().onFriendly())
    }
