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
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

@Composable
fun AddressFavouriteScreen(
    viewModel: AddressFavouriteViewModel = koinViewModel(),
    onNavigateBack: () -> Unit,
    onFinish: () -> Unit,
) {
    // Lambdas below that read state.value when called act on the latest state, not the one seen at
    // this composition.
    val state = viewModel.state.collectAsState()

    // System back takes the same path as the top bar's navigation arrow.
    BackHandler(onBack = onNavigateBack)

    // One-shot events from the view model map onto the caller's navigation callbacks.
    viewModel.events.LaunchSharedFlowEffect { event ->
        when (event) {
            AddressFavouriteEvent.Finish -> onFinish()
            AddressFavouriteEvent.NavigateBack -> onNavigateBack()
        }
    }

    // The dialog is composed only while the state holds one; clearing it removes the dialog.
    state.value.dialogState?.let { TetDialog(it) }

    // New favourites get the secondary action that finishes; existing ones get the delete icon
    // instead.
    ColumnWithTopAppBar(
        title = state.value.topAppBarTitle,
        navigationDestination = onNavigateBack,
        secondaryAction = if (state.value.isExistingFavourite) null else {
            { onFinish() }
        },
        indicator = {
            if (state.value.isExistingFavourite) {
                IconButton(onClick = state.value.deleteClicked) {
                    Icon(imageVector = Icons.Default.Delete, contentDescription = null)
                }
            }
        },
        content = {
            AddressFavouriteContent(
                header = state.value.header,
                placeTypeError = state.value.placeTypeError,
                generalErrorMessage = state.value.generalErrorMessage,
                description = state.value.description,
                saveClicked = state.value.saveClicked,
                onDescriptionChange = { state.value.descriptionChanged(it) },
                favouritePlaceList = state.value.favouritePlaceList,
                onStateChange = { state.value.onAnimationEnd(it) },
                progressButtonState = state.value.progressButtonState,
                isDescriptionInputFieldVisible = state.value.isDescriptionInputFieldVisible,
                isLoading = state.value.isLoading,
            )
        },
    )
}
