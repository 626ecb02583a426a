package no.renbeto.ds.view.buttons

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.renbeto.ds.themes.TetTheme

object ButtonBaseSingletons {

    // Shows an enabled and a disabled button side by side in a column
    val previewContent: @Composable () -> Unit = {
        Column {
            // The pressed colours equal the enabled ones, so the two buttons differ only in the
            // enabled flag.
            ButtonBase(
                modifier = Modifier,
                containerColor = TetTheme.colors.button.container,
                contentColor = TetTheme.colors.button.onContainer,
                pressedContainerColor = TetTheme.colors.button.container,
                pressedContentColor = TetTheme.colors.button.onContainer,
                enabled = true,
                onClick = {},
                text = "Save",
                iconStart = null,
                iconEnd = null
            )
            // Any look that differs from the first button comes from how ButtonBase handles
            // enabled = false.
            ButtonBase(
                modifier = Modifier,
                containerColor = TetTheme.colors.button.container,
                contentColor = TetTheme.colors.button.onContainer,
                pressedContainerColor = TetTheme.colors.button.container,
                pressedContentColor = TetTheme.colors.button.onContainer,
                enabled = false,
                onClick = {},
                text = "Save",
                iconStart = null,
                iconEnd = null
            )
        }
    }
}
