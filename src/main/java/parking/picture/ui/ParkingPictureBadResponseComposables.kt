/*
 * Exposes four composable lambdas that each render one fixed parking-picture bad-response layout,
 * so a caller can show one without passing any arguments. Three of them call
 * parkingPictureBadResponseContent with the same primary-background and content-padding modifier.
 * They differ only in the ParkingPictureStatus they pass (BadParking, BadPhoto or Unknown) and in
 * the click handler bound to it. The fourth lambda stacks four detail cells in a centred,
 * full-width column. The content composables are private, so the lambdas are the only way in, and
 * they must be invoked from inside a composition.
 */
package parking.picture.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import parking.ParkingPictureStatus

object ParkingPictureBadResponseComposables {

    /**
     * Each lambda is created once, when the object is first initialised, and is then reused.
     * Invoking it only calls the matching private composable.
     */
    val badParkingLambda: @Composable () -> Unit = { BadParkingContent() }
    val badPhotoLambda: @Composable () -> Unit = { BadPhotoContent() }
    val unknownStateLambda: @Composable () -> Unit = { UnknownStateContent() }
    val detailsLambda: @Composable () -> Unit = { DetailsContent() }

    @Composable
    private fun BadParkingContent() {
        // The background modifier is applied before padding, so the primary colour also fills the
        // padded margin. Swapping the two calls would leave that margin uncoloured.
        parkingPictureBadResponseContent(
                modifier = Modifier
                    .background(TetTheme.colors.background.primary)
                    .padding(dimensionResource(R.dimen.content_padding)),
                status = ParkingPictureStatus.BadParking,
                onBadResponseActionClick = ::onBadParkingClick)
    }
    private fun onBadParkingClick() {
    }

    @Composable
    private fun BadPhotoContent() {
        // This call is identical to the bad-parking one except for the BadPhoto status and its own
        // click handler.
        parkingPictureBadResponseContent(
            modifier = Modifier
                .background(TetTheme.colors.background.primary)
                .padding(dimensionResource(R.dimen.content_padding)),
            status = ParkingPictureStatus.BadPhoto,
            onBadResponseActionClick = ::onBadPhotoClick)
    }
    private fun onBadPhotoClick() {
    }

    @Composable
    private fun UnknownStateContent() {
        // The Unknown status gets the same modifier and layout, with a separate click handler.
        parkingPictureBadResponseContent(
            modifier = Modifier
                .background(TetTheme.colors.background.primary)
                .padding(dimensionResource(R.dimen.content_padding)),
            status = ParkingPictureStatus.Unknown,
            onBadResponseActionClick = ::onUnknownStateClick)
    }
    private fun onUnknownStateClick() {
    }

    @Composable
    private fun DetailsContent() {
        // section_spacing serves as both the outer padding and the gap between cells, so the four
        // cells are separated by three equal gaps.
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(TetTheme.colors.background.primary)
                .padding(dimensionResource(R.dimen.section_spacing)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.section_spacing)),
            horizontalAlignment = Alignment.CenterHorizontally) {

            showParkingPictureBadResponseCell(
                iconRes = R.drawable.ic_details_cell_primary,
                title = stringResource(R.string.details_cell_first_title),
                description = stringResource(R.string.details_cell_first_description))

            showParkingPictureBadResponseCell(
                iconRes = R.drawable.ic_details_cell_primary,
                title = stringResource(R.string.details_cell_second_title),
                description = stringResource(R.string.details_cell_second_description))

            // The first two cells share the primary icon, while this cell uses the secondary icon
            // and the next one uses the tertiary icon.
            showParkingPictureBadResponseCell(
                iconRes = R.drawable.ic_details_cell_secondary,
                title = stringResource(R.string.details_cell_third_title),
                description = stringResource(R.string.details_cell_third_description))

            showParkingPictureBadResponseCell(
                iconRes = R.drawable.ic_details_cell_tertiary,
                title = stringResource(R.string.details_cell_fourth_text),
                description = stringResource(R.string.details_cell_fourth_text))
        }
    }
}
