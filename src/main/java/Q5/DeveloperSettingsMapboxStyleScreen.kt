/*
 * Shows a developer screen where the map style URL can be edited, saved or cleared, all driven by
 * the view model's state flow. Each keystroke in the text field is written into view model state.
 * Save stores the typed URL and Reset clears the stored one, and each then switches its own button
 * to Success. When a button's animation ends, the screen sends Default back to the view model.
 */
package Q5

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import org.koin.androidx.compose.koinViewModel
import no.calvadex.app.R
import no.renbeto.ds.view.buttons.ButtonEnums
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.input.OutlinedTextInputEditText
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.themes.TetTheme

/**
 * Koin supplies the view model unless a caller passes one in.
 */
@Composable
fun DeveloperSettingsMapboxStyleScreen(
    navHostController: NavHostController,
    viewModel: DeveloperSettingsMapboxStyleViewModel = koinViewModel()
) {
    // collectAsState recomposes the screen on every new state, and each child reads state.value so
    // it sees the latest snapshot.
    val state = viewModel.getState().collectAsState()

    ColumnWithTopAppBar(
        modifier = Modifier.fillMaxSize(),
        navController = navHostController,
        title = "Mapbox Style Url"
    ) {
        // The field is controlled: it shows state.value.styleUrl, and every change goes through
        // setStyleUrl, so the text only changes once view model state does. ImeAction.Go only sets
        // the keyboard's action key; no action handler is given, so pressing it does not save.
        OutlinedTextInputEditText(
            value = state.value.styleUrl,
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.BasicsMedium))
                .padding(horizontal = dimensionResource(R.dimen.BasicsSmall)),
            onValueChange = { viewModel.setStyleUrl(it) },
            label = { TetText(text = "Style url") },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Go),
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.BasicsMedium)))
        // After a save the button shows Success; onAnimationEnd sets it back to Default so it
        // can be used again.
        PrimaryButton(
            text = stringResource(R.string.save),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.BasicsMedium)),
            size = ButtonEnums.ButtonSize.LARGE,
            onClick = { viewModel.saveStyle() },
            onAnimationEnd = {
                viewModel.setProgressButtonState(LoadingState.Default)
            },
            loadingState = state.value.progressButtonState,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.BasicsMedium)))
        // Save ignores an empty field, but Reset always writes an empty URL to the preferences and
        // shows Success. It leaves the text field's text as it is, because resetStyle does not
        // touch styleUrl in state. Each button has its own state field, so their animations do not
        // affect each other.
        SecondaryButton(
            text = "Reset map style",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.BasicsMedium)),
            loadingState = state.value.secondaryButtonState,
            onClick = { viewModel.resetStyle() },
            onAnimationEnd = {
                viewModel.setSecondaryButtonState(LoadingState.Default)
            }
        )
        TetText(
            modifier = Modifier.padding(dimensionResource(R.dimen.BasicsSmall)),
            text = "Restart the app to see the changes",
            style = TetTheme.typography.tidUi14,
            textAlign = TextAlign.Start
        )
    }
}
