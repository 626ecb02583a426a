/*
 * Wraps the Material 3 Scaffold so the floating action button slot always shows
 * TetFloatinActionButton driven by fabState, and exposes that same state to everything inside
 * through LocalTetFloatingActionButtonState. The other slots, the position and the container color
 * pass straight through to Scaffold.
 */
package no.renbeto.ds.view.containers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.floatingactionbutton.TetFloatinActionButton
import no.renbeto.ds.view.floatingactionbutton.TetFloatingActionButtonState
import no.renbeto.ds.view.floatingactionbutton.LocalTetFloatingActionButtonState
import no.renbeto.ds.view.floatingactionbutton.rememberTetFloatingActionBarState

@Composable
fun TetScaffold(
    modifier: Modifier = Modifier,
    snackbarHost: @Composable () -> Unit = {},
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    fabState: TetFloatingActionButtonState = rememberTetFloatingActionBarState(),
    fabPosition: FabPosition = FabPosition.End,
    containerColor: Color = TetTheme.colors.surface.defaultLevel0,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The provider encloses the whole Scaffold, so the top bar, bottom bar, snackbar host and
    // content all read the same fabState instance that the button renders from.
    CompositionLocalProvider(
        LocalTetFloatingActionButtonState provides fabState
    ) {
        Scaffold(
            modifier = modifier,
            topBar = topBar,
            bottomBar = bottomBar,
            snackbarHost = snackbarHost,
            floatingActionButton = {
                TetFloatinActionButton(fabState)
            },
            floatingActionButtonPosition = fabPosition,
            containerColor = containerColor,
        ) {
            // Passes on Scaffold's inner padding; content must apply it or it will draw beneath
            // the bars.
            content(it)
        }
    }
}
