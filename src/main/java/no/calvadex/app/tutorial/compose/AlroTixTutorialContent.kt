package no.calvadex.app.tutorial.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import no.calvadex.app.R
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar

/**
 * The AlroTix tutorial that the new concepts graph opens: its steps exist nowhere in the tree, so it shows its
 * title and a back button. Written from its caller, `NewConceptsNavHostKt`.
 */
@Composable
fun alroTixTutorialContent(navController: NavController) {
    ColumnWithTopAppBar(navController = navController, title = stringResource(R.string.alro_tix_tutorial_title)) {}
}
