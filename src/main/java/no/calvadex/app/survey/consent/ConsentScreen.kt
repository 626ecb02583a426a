package no.calvadex.app.survey.consent

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import survey.consent.ConsentType

/**
 * The consent type named in the early-access web-view route ([ConsentType.name], as the route builds it),
 * or null when the name is missing or matches none. Written from its caller, `NewConceptsNavHostKt`.
 */
fun findConsentType(name: String?): ConsentType? = ConsentType.entries.firstOrNull { it.name == name }

/**
 * The consent step for [consentType]: nothing in the tree describes it, so it shows the consent's title, taken from
 * the string its opener shows (the survey card's, or the detail screen's how-it-works link), and a back button.
 */
@Composable
fun ConsentScreen(consentType: ConsentType, navController: NavHostController) {
    val title = when (consentType) {
        ConsentType.USER_SURVEY -> stringResource(R.string.user_surveys_card_title)
        ConsentType.REIS_MOBILITY_TERMS -> stringResource(R.string.how_does_this_work)
    }
    ColumnWithTopAppBar(navController = navController, title = title) {}
}
