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
 * Shows help for the chosen vehicle kind: a step-by-step tutorial for city bikes, another for
 * e-bikes and e-scooters, and a short notice when the kind is unknown.
 */
@Composable
internal fun FenteTixFilterVehicleInfoScreen(
    onNavigateBack: () -> Unit,
    rentalProductType: RentalProductType,
) {
    ColumnWithTopAppBar(
        title = stringResource(StringIds.micro_mobility_vehicle_info_title),
        onNavigateBack = onNavigateBack,
    ) {
        // Each RentalProductType case has its own branch, so a new case needs its content chosen
        // here.
        when (rentalProductType) {
            RentalProductType.Bicycle -> PelbeTecInformationContent()
            // Unknown has no tutorial, so only one centred line of text is shown at the top of the
            // column.
            RentalProductType.Unknown -> {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    TetText(text = stringResource(StringIds.micro_mobility_vehicle_info_unknown_type))
                }
            }
            // E-bikes and e-scooters share one tutorial.
            RentalProductType.EBicycle, RentalProductType.EScooter -> EVehicleInformationContent()
        }
    }
}

/**
 * Four steps, shown in list order. The last image is the same one that closes the e-vehicle
 * tutorial.
 */
@Composable
private fun PelbeTecInformationContent() {
    RuterTutorialContent(
        steps =
            listOf(
                InfoPanelContent.ImageContent(
                    titleStringId = StringIds.city_bike_info_step_1_title,
                    descriptionStringId = StringIds.city_bike_info_step_1_description,
                    imageResId = AppResources.Dimens.city_bike_info_step_1_image,
                    fillHeight = false,
                ),
                InfoPanelContent.ImageContent(
                    titleStringId = StringIds.city_bike_info_step_2_title,
                    descriptionStringId = StringIds.city_bike_info_step_2_description,
                    imageResId = AppResources.Dimens.city_bike_info_step_2_image,
                    fillHeight = false,
                ),
                InfoPanelContent.ImageContent(
                    titleStringId = StringIds.city_bike_info_step_3_title,
                    descriptionStringId = StringIds.city_bike_info_step_3_description,
                    imageResId = AppResources.Dimens.city_bike_info_step_3_image,
                    fillHeight = false,
                ),
                InfoPanelContent.ImageContent(
                    titleStringId = StringIds.city_bike_info_step_4_title,
                    descriptionStringId = StringIds.city_bike_info_step_4_description,
                    imageResId = AppResources.Dimens.micro_mobility_info_final_step_image,
                    fillHeight = false,
                ),
            ),
    )
}

/**
 * Three steps, shown in list order. The final image is shared with the city-bike tutorial, so
 * changing that resource changes both tutorials.
 */
@Composable
private fun EVehicleInformationContent() {
    RuterTutorialContent(
        steps =
            listOf(
                InfoPanelContent.ImageContent(
                    titleStringId = StringIds.e_vehicle_info_step_1_title,
                    descriptionStringId = StringIds.e_vehicle_info_step_1_description,
                    imageResId = AppResources.Dimens.e_vehicle_info_step_1_image,
                    fillHeight = false,
                ),
                InfoPanelContent.ImageContent(
                    titleStringId = StringIds.e_vehicle_info_step_2_title,
                    descriptionStringId = StringIds.e_vehicle_info_step_2_description,
                    imageResId = AppResources.Dimens.e_vehicle_info_step_2_image,
                    fillHeight = false,
                ),
                InfoPanelContent.ImageContent(
                    titleStringId = StringIds.e_vehicle_info_step_3_title,
                    descriptionStringId = StringIds.e_vehicle_info_step_3_description,
                    imageResId = AppResources.Dimens.micro_mobility_info_final_step_image,
                    fillHeight = false,
                ),
            ),
    )
}

/**
 * The previews wrap the content in TetTheme so it renders with the app theme. The Unknown branch
 * has no preview.
 */
@Composable
@Preview
private fun PelbeTecInformationContentPreview() {
    TetTheme {
        PelbeTecInformationContent()
    }
}

@Composable
@Preview
private fun EVehicleInformationContentPreview() {
    TetTheme {
        EVehicleInformationContent()
    }
}
