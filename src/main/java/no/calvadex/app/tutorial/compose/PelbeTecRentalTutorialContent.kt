/*
 * Shows the PelbeTec rental tutorial as a fixed list of three image steps under a titled top bar,
 * whose back button uses the given NavController.
 */
package no.calvadex.app.tutorial.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import no.calvadex.app.AppResources.Dimens
import no.calvadex.app.AppResources.StringIds
import no.calvadex.app.R
import no.calvadex.app.component.composable.InfoPanelContent
import no.calvadex.app.component.composable.RuterTutorialContent
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar

/**
 * The rental pilot's tutorial that the new concepts graph opens, written from its caller, `NewConceptsNavHostKt`: the
 * PelbeTec station's three tutorial steps (those `RentalVehicle.PelbeTecStation.toSteps()` in `ui/message/TutorialUiMapper.kt` lists).
 */
@Composable
fun PelbeTecRentalTutorialContent(navController: NavController) {
    // The title comes from a string resource; everything below the bar is the step content.
    ColumnWithTopAppBar(navController = navController, title = stringResource(R.string.pelbe_tec_rental_tutorial_title)) {
        // The steps appear in list order; each pairs a header and body string id with its image
        // from AppResources, and all three pass false in the same slot.
        RuterTutorialContent(
            listOfSteps = listOf(
                InfoPanelContent.Image(StringIds.pelbeTecTutorialStep1Header, StringIds.pelbeTecTutorialStep1Body, false, Dimens.pelbeTecTutorialStep1),
                InfoPanelContent.Image(StringIds.pelbeTecTutorialStep2Header, StringIds.pelbeTecTutorialStep2Body, false, Dimens.pelbeTecTutorialStep2),
                InfoPanelContent.Image(StringIds.pelbeTecTutorialStep3Header, StringIds.pelbeTecTutorialStep3Body, false, Dimens.pelbeTecTutorialStep3),
            ),
        )
    }
}
