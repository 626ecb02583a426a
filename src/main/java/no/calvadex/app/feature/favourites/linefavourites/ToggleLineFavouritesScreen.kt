/*
 * Shows a screen for picking a transport mode and listing line favourites, backed by a
 * Koin-provided view model. State from uiStateFlow drives the content and an optional dialog,
 * while one-off error effects become long snackbars. System back and the top bar's up action both
 * call onNavigateBack.
 */
package no.calvadex.app.feature.favourites.linefavourites

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalView
import com.google.android.material.snackbar.Snackbar
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import androidx.compose.ui.res.stringResource

@Composable
fun ToggleLineFavouritesScreen(
    viewModel: ToggleLineFavouritesViewModel = koinViewModel(),
    onNavigateBack: () -> Unit,
) {
    val uiState = viewModel.uiStateFlow.collectAsState()
    val view = LocalView.current
    // Intercepts system back so it goes through onNavigateBack instead of the default dispatcher
    // behaviour.
    BackHandler {
        onNavigateBack()
    }
    // Snackbar needs an Android View, which is why LocalView is captured above.
    LaunchSharedFlowEffect(viewModel.viewEffectsFlow) { viewEffect ->
        when (viewEffect) {
            is ToggleLineFavouriteState.ErrorMessage -> {
                val snackbar =
                    Snackbar.make(
                        view,
                        viewEffect.errorMessage,
                        Snackbar.LENGTH_LONG,
                    )
                snackbar.show()
            }
        }
    }

    // The dialog is drawn only while dialogState is non-null.
    uiState.value.dialogState?.let { TetDialog(it) }

    ColumnWithTopAppBar(
        title = stringResource(R.string.toggle_line_favourites_title),
        onNavigateUp = {
            onNavigateBack()
        },
    ) {
        uiState.value.apply {
            // Mode changes go back through setTransportMode, and the new state then recomposes
            // this content.
            ToggleLineFavouritesContent(
                transportModes = transportModes,
                selectedTransportMode = selectedTransportMode,
                onUpdateSelectedTransportMode = {
                    viewModel.setTransportMode(it)
                },
                linesList = lineFavourites,
                isLoading = isLoading,
            )
        }
    }
}
