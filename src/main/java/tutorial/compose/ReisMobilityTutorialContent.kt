/*
 * Builds a five-step pilot tutorial and shows it under a top app bar. The step list goes to
 * RuterTutorialContent inside the ColumnWithTopAppBar content slot. The caller's NavController
 * goes to the app bar. The preview wraps the screen in TetTheme and creates a NavController with
 * rememberNavController.
 */
package tutorial.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import no.calvadex.app.AppResources
import no.calvadex.app.component.composable.InfoPanelContent
import no.calvadex.app.component.composable.RuterTutorialContent
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import androidx.compose.ui.res.stringResource

@Composable
@Preview(showBackground = true)
private fun PelbeTecPilotTutorialContentPreview() = TetTheme {
    // The NavController is created and remembered inside the preview, so the screen renders
    // without one from a caller.
    ReisMobilityPilotTutorialContent(rememberNavController())
}

/**
 * The step list is not wrapped in remember, so it is built again on every recomposition. It holds
 * only resource references, and every step sets descriptionAsBulletList to false, so each
 * description is shown as plain text rather than bullets.
 */
@Composable
fun ReisMobilityPilotTutorialContent(navController: NavController) {
    // List order is the order the tutorial shows the steps; each step is image and text.
    val pilotTutorialSteps = listOf<InfoPanelContent.Image>(
        InfoPanelContent.Image(
            title = AppResources.StringIds.pilotStep1Title,
            description = AppResources.StringIds.pilotStep1Description,
            descriptionAsBulletList = false,
            image = AppResources.Dimens.pilotStep1Image
        ),
        InfoPanelContent.Image(
            title = AppResources.StringIds.pilotStep2Title,
            description = AppResources.StringIds.pilotStep2Description,
            descriptionAsBulletList = false,
            image = AppResources.Dimens.pilotStep2Image
        ),
        InfoPanelContent.Image(
            title = AppResources.StringIds.pilotStep3Title,
            description = AppResources.StringIds.pilotStep3Description,
            descriptionAsBulletList = false,
            image = AppResources.Dimens.pilotStep3Image
        ),
        InfoPanelContent.Image(
            title = AppResources.StringIds.pilotStep4Title,
            description = AppResources.StringIds.pilotStep4Description,
            descriptionAsBulletList = false,
            image = AppResources.Dimens.pilotStep4Image
        ),
        InfoPanelContent.Image(
            title = AppResources.StringIds.pilotStep5Title,
            description = AppResources.StringIds.pilotStep5Description,
            descriptionAsBulletList = false,
            image = AppResources.Dimens.pilotStep5Image
        )
    )
    // The bar title is turned into a string here with stringResource. The step titles and
    // descriptions are passed on as resource IDs and are not resolved in this function.
    ColumnWithTopAppBar(
        navController = navController,
        title = stringResource(AppResources.StringIds.tutorialTitle)
    ) {
        // Passes the whole list at once, so RuterTutorialContent gets the steps in the same order
        // as the list above.
        RuterTutorialContent(listOfSteps = pilotTutorialSteps)
    }
}
