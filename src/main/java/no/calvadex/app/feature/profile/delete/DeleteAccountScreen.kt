/*
 * Draws the delete-account screen from the view model's state and acts on the view model's one-off
 * events. The state is collected once and read in three places: the bottom bar, the content column
 * and the dialog. The bottom bar's button forwards to the view model's showDeleteDialog, and the
 * dialog appears whenever the state holds a dialogState. A deletion event restarts the home
 * activity in a fresh task, and an error event shows a snackbar.
 */
package no.calvadex.app.feature.profile.delete

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.android.material.snackbar.Snackbar
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.openUrl
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.home.HomeScreenActivity
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.DestructiveButton
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

@Composable
fun DeleteAccountScreen(
    navHostController: NavHostController,
    viewModel: DeleteAccountViewModel = koinViewModel(),
) {
    val state = viewModel.state.collectAsState()
    val context = LocalContext.current
    // The View-based Material Snackbar needs an Android view to attach to, so the composable's
    // host view is captured here.
    val view = LocalView.current

    // Events are handled apart from state, so a finished deletion or an error leads to a single
    // action instead of being redrawn on each recomposition.
    LaunchSharedFlowEffect(viewModel.events) { event ->
        when (event) {
            is DeleteAccountEvent.AccountDeleted -> {
                context.startActivity(
                    android.content.Intent(
                        context,
                        HomeScreenActivity::class.java,
                    ).apply {
                        // Passes true under the key clearState for the home activity to read.
                        putExtra("clearState", true)
                        // Together these flags clear every activity in the current task and make
                        // the home activity the new root, so Back cannot return to this screen
                        // after deletion.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    },
                )
            }

            is DeleteAccountEvent.ShowError -> {
                Snackbar
                    .make(view, event.errorMessage, Snackbar.LENGTH_LONG)
                    .show()
            }
        }
    }
    Scaffold(
        bottomBar = {
            val currentState = state.value
            if (!currentState.isLoading) {
                // The bar is removed entirely while loading; otherwise isViewEnabled decides
                // whether the button can be tapped.
                DeleteAccountBottomBar(
                    enabled = currentState.isViewEnabled,
                    onClick = viewModel::showDeleteDialog,
                )
            }
        },
        containerColor = TetTheme.colors.background.primary,
    ) { paddingValues ->
        ColumnWithTopAppBar(
            navController = navHostController,
            title = stringResource(AppResources.StringIds.deleteAccountTitle),
        ) {
            val currentState = state.value
            val isLoading = currentState.isLoading
            val isDeleteEnabled = currentState.isViewEnabled
            // The Scaffold's padding is applied so the content does not sit under the bottom bar.
            DeleteAccountContent(
                isLoading = isLoading,
                isEnabled = isDeleteEnabled,
                onClickReadMore = { showToast(context) },
                modifier = Modifier.padding(paddingValues),
            )
        }
    }
    // Placed after the Scaffold so the dialog draws above it; a null dialogState removes it.
    val currentState = state.value
    if (currentState.dialogState != null) {
        TetDialog(state = currentState.dialogState)
    }
}

@Composable
private fun DeleteAccountBottomBar(
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier =
            Modifier.padding(
                horizontal = 16.dp,
                vertical = 24.dp,
            ),
    ) {
        DestructiveButton(
            text = stringResource(AppResources.StringIds.deleteAccountButton),
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
        )
    }
}

/**
 * Reads the help string resource and opens it as a URL, so the resource must hold a link.
 */
private fun showToast(context: Context) {
    val help = context.getString(AppResources.StringIds.deleteAccountHelp)
    context.openUrl(help)
}
