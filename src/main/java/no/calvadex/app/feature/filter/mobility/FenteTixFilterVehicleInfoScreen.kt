/*
 * Renders an information screen for a rental vehicle type under a top app bar with a back action.
 * The product type chooses the body. Plain bicycles get a four-step tutorial, e-bikes and
 * e-scooters share a three-step tutorial, and an unknown type gets one centred line of text. Each
 * tutorial step pairs title and description string resources with an image, and both tutorials end
 * on the same final-step image. Two previews render each tutorial inside the design-system theme.
 */
package no.calvadex.app.feature.filter.mobility

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.AppResources
import no.calvadex.app.AppResources.StringIds
import no.calvadex.app.component.composable.InfoPanelContent
import no.calvadex.app.component.composable.RuterTutorialContent
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar

/**
 * The screen holds no state of its own. The caller handles navigation through onNavigateBack,
 * which the top app bar's up action calls directly.
 */
@Composable
internal fun FenteTixFilterVehicleInfoScreen(
    onNavigateBack: () -> Unit,
    rentalProductType: RentalProductType,
) {
    ColumnWithTopAppBar(
        title = stringResource(StringIds.micro_mobility_vehicle_info_title),
        onNavigateUp = onNavigateBack,
    ) {
        // The title stays the same for every type, and only the content under the app bar depends
        // on rentalProductType.
        when (rentalProductType) {
            RentalProductType.Bicycle -> PelbeTecInformationContent()
            // Unknown types get no tutorial, only one message placed at the top of the content
            // area and centred horizontally.
            RentalProductType.Unknown -> {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    TetText(text = stringResource(StringIds.micro_mobility_vehicle_info_unknown_type))
                }
            }
            // Electric bicycles and electric scooters map to the same tutorial, so a change to
            // EVehicleInformationContent affects both types.
            RentalProductType.EBicycle, RentalProductType.EScooter -> EVehicleInformationContent()
        }
    }
}

/**
 * The first three steps use city-bike-specific images. The fourth step uses
 * micro_mobility_info_final_step_image, which it shares with the e-vehicle tutorial.
 */
@Composable
private fun PelbeTecInformationContent() {
    // Every step passes descriptionAsBulletList = false, so no step in this tutorial asks for its
    // description as a bullet list.
    RuterTutorialContent(
        listOfSteps =
            listOf(
                InfoPanelContent.Image(
                    title = StringIds.city_bike_info_step_1_title,
                    description = StringIds.city_bike_info_step_1_description,
                    descriptionAsBulletList = false,
                    image = AppResources.Dimens.city_bike_info_step_1_image,
                ),
                InfoPanelContent.Image(
                    title = StringIds.city_bike_info_step_2_title,
                    description = StringIds.city_bike_info_step_2_description,
                    descriptionAsBulletList = false,
                    image = AppResources.Dimens.city_bike_info_step_2_image,
                ),
                InfoPanelContent.Image(
                    title = StringIds.city_bike_info_step_3_title,
                    description = StringIds.city_bike_info_step_3_description,
                    descriptionAsBulletList = false,
                    image = AppResources.Dimens.city_bike_info_step_3_image,
                ),
                InfoPanelContent.Image(
                    title = StringIds.city_bike_info_step_4_title,
                    description = StringIds.city_bike_info_step_4_description,
                    descriptionAsBulletList = false,
                    image = AppResources.Dimens.micro_mobility_info_final_step_image,
                ),
            ),
    )
}

/**
 * The first two steps use e-vehicle images, and the third ends on the same final image as the
 * bicycle tutorial. Changing micro_mobility_info_final_step_image therefore changes the last step
 * of both tutorials.
 */
@Composable
private fun EVehicleInformationContent() {
    RuterTutorialContent(
        listOfSteps =
            listOf(
                InfoPanelContent.Image(
                    title = StringIds.e_vehicle_info_step_1_title,
                    description = StringIds.e_vehicle_info_step_1_description,
                    descriptionAsBulletList = false,
                    image = AppResources.Dimens.e_vehicle_info_step_1_image,
                ),
                InfoPanelContent.Image(
                    title = StringIds.e_vehicle_info_step_2_title,
                    description = StringIds.e_vehicle_info_step_2_description,
                    descriptionAsBulletList = false,
                    image = AppResources.Dimens.e_vehicle_info_step_2_image,
                ),
                InfoPanelContent.Image(
                    title = StringIds.e_vehicle_info_step_3_title,
                    description = StringIds.e_vehicle_info_step_3_description,
                    descriptionAsBulletList = false,
                    image = AppResources.Dimens.micro_mobility_info_final_step_image,
                ),
            ),
    )
}

/**
 * The preview wraps the content in TetTheme so the tutorial renders with the design-system theme,
 * not with unthemed defaults.
 */
@Composable
@Preview
private fun PelbeTecInformationContentPreview() {
    TetTheme {
        PelbeTecInformationContent()
    }
}

/**
 * This preview shows the tutorial that both e-bikes and e-scooters see, in the same theme as the
 * bicycle preview.
 */
@Composable
@Preview
private fun EVehicleInformationContentPreview() {
    TetTheme {
        EVehicleInformationContent()
    }
}
