/*
 * Renders the address-favourite form from the view model's state and turns its events into the
 * caller's navigation callbacks. State is read on each recomposition. The state's own lambdas for
 * save, delete, description changes and animation end go straight to the widgets, so user input
 * returns to the view model through the state object. Back presses, the up arrow and NavigateBack
 * events all call onNavigateBack, while Finish events and the close icon call onFinish.
 */
package no.calvadex.app.feature.favourites.addressfavourite

import androidx.activity.compose.BackHandler
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.topappbar.TopAppBarComponents
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

@Composable
fun AddressFavouriteScreen(
    viewModel: AddressFavouriteViewModel = koinViewModel(),
    onNavigateBack: () -> Unit,
    onFinish: () -> Unit,
) {
    val state = viewModel.state.collectAsState()

    BackHandler(onBack = onNavigateBack)

    LaunchSharedFlowEffect(viewModel.events) { event ->
        when (event) {
            AddressFavouriteEvent.Finish -> onFinish()
            AddressFavouriteEvent.NavigateBack -> onNavigateBack()
        }
    }

    // The dialog shows only while dialogState is non-null.
    state.value.dialogState?.let { TetDialog(it) }

    ColumnWithTopAppBar(
        title = state.value.topAppBarTitle,
        onNavigateUp = onNavigateBack,
        actions = {
            if (state.value.isExistingFavourite) {
                // Only an existing favourite offers delete; a new one gets a close icon instead.
                IconButton(onClick = state.value.deleteClicked) {
                    Icon(imageVector = Icons.Default.Delete, contentDescription = null)
                }
            } else {
                TopAppBarComponents.DefaultCloseIcon { onFinish() }
            }
        },
        content = {
            AddressFavouriteContent(
                header = state.value.header,
                listError = state.value.placeTypeError,
                placeError = state.value.generalErrorMessage,
                descriptionValue = state.value.description,
                saveClicked = state.value.saveClicked,
                descriptionNameEntered = { state.value.descriptionChanged(it) },
                favouritePlaceList = state.value.favouritePlaceList,
                onAnimationEnd = { state.value.onAnimationEnd(it) },
                progressButtonState = state.value.progressButtonState,
                showDescription = state.value.isDescriptionInputFieldVisible,
                visible = state.value.isLoading,
            )
        },
    )
}
