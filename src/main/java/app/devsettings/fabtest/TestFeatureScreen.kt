/*
 * Shows a developer screen with a top app bar over a padded list. The list's rows come from the
 * view model's state flow, so each list the view model rebuilds is redrawn.
 */
package app.devsettings.fabtest

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun TestFeatureScreen(navHostController: NavHostController) {
    val viewModel = koinViewModel<TestFeatureViewModel>()
    // collectAsState subscribes while the screen is composed, and reading state.value below
    // recomposes the list on each emission.
    val state = viewModel.getUiState().collectAsState()

    ColumnWithTopAppBar(
        navController = navHostController,
        title = "Test feature"
    ) {
        TetList(
            items = state.value.settingsButtons,
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.content_padding))
        )
    }
}
