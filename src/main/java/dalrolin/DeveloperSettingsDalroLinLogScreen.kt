/*
 * Shows a developer settings screen titled "Segmentation log" whose body is the text from the view
 * model's getSegmentationLog. The public entry passes the NavHostController to the top app bar and
 * gets the view model from Koin unless a caller supplies one. LogColumnContent then lays out a
 * padded, full-width column that holds the text.
 */
package dalrolin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

@Composable
fun DeveloperSettingsDalroLinLogScreen(
    navHostController: NavHostController,
    viewModel: DeveloperSettingsDalroLinLogViewModel = koinViewModel(),
) {
    ColumnWithTopAppBar(navController = navHostController, title = "Segmentation log") {
        LogColumnContent(viewModel = viewModel)
    }
}

@Composable
private fun LogColumnContent(viewModel: DeveloperSettingsDalroLinLogViewModel) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.screen_padding)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The log is read during composition and not kept as observable state, so it is fetched
        // again on each recomposition.
        val segmentationLog = viewModel.getSegmentationLog()
        TetText(
            text = segmentationLog,
            color = TetTheme.colors.text.body,
        )
    }
}
