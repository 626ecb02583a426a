package no.calvadex.app.survey.consent

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar

/**
 * The user interview booking the new concepts screen's interview card opens: nothing in the tree describes it, so
 * it shows the card's title and description, with a back button. Written from its caller, `NewConceptsNavHostKt`.
 */
@Composable
fun UserInterviewBookingContent(navController: NavHostController) {
    ColumnWithTopAppBar(navController = navController, title = stringResource(R.string.user_interview_card_title)) {
        TetText(
            text = stringResource(R.string.user_interview_card_description),
            modifier = Modifier.padding(dimensionResource(R.dimen.content_spacing)),
        )
    }
}
