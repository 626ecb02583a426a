/*
 * Maps a ParkingPictureStatus to the resource ids a report screen shows for it: title, icon,
 * description, action text and the selectable reasons. BadParking and BadPhoto each have their own
 * entries. Every other status falls through to the default resources, or to null for the reasons
 * list.
 */
package no.calvadex.app.common.extensions

import parking.ParkingPictureStatus
import app.parking.ReportOption
import no.calvadex.app.AppResources

fun ParkingPictureStatus.titleRes(): Int = when (this) {
    ParkingPictureStatus.BadParking -> AppResources.StringIds.badParkingTitle
    ParkingPictureStatus.BadPhoto -> AppResources.StringIds.badPhotoTitle
    else -> AppResources.StringIds.defaultStatusTitle
}

/**
 * Both reportable statuses share reportIcon.
 */
fun ParkingPictureStatus.iconRes(): Int = when (this) {
    ParkingPictureStatus.BadParking -> AppResources.Dimens.reportIcon
    ParkingPictureStatus.BadPhoto -> AppResources.Dimens.reportIcon
    else -> AppResources.Dimens.defaultStatusIcon
}

/**
 * Each reportable status offers exactly two options, each with an icon, reason and description id.
 * BadParking reuses one icon for both options, while BadPhoto has one per option. Null rather than
 * an empty list marks a status with no reasons, so callers must handle it.
 */
fun ParkingPictureStatus.reasonOptions(): List<ReportOption>? {
    return when (this) {
        ParkingPictureStatus.BadParking -> listOf(
            ReportOption(
                iconResId = AppResources.Dimens.badParkingReasonIcon,
                reasonResId = AppResources.StringIds.badParkingFirstReason,
                descriptionResId = AppResources.StringIds.badParkingFirstReasonDescription,
            ),
            ReportOption(
                iconResId = AppResources.Dimens.badParkingReasonIcon,
                reasonResId = AppResources.StringIds.badParkingSecondReason,
                descriptionResId = AppResources.StringIds.badParkingSecondReasonDescription,
            ),
        )
        ParkingPictureStatus.BadPhoto -> listOf(
            ReportOption(
                iconResId = AppResources.Dimens.badPhotoFirstReasonIcon,
                reasonResId = AppResources.StringIds.badPhotoFirstReason,
                descriptionResId = AppResources.StringIds.badPhotoFirstReasonDescription,
            ),
            ReportOption(
                iconResId = AppResources.Dimens.badPhotoSecondReasonIcon,
                reasonResId = AppResources.StringIds.badPhotoSecondReason,
                descriptionResId = AppResources.StringIds.badPhotoSecondReasonDescription,
            ),
        )
        else -> null
    }
}

fun ParkingPictureStatus.descriptionRes(): Int = when (this) {
    ParkingPictureStatus.BadParking -> AppResources.StringIds.badParkingDescription
    ParkingPictureStatus.BadPhoto -> AppResources.StringIds.badPhotoDescription
    else -> AppResources.StringIds.defaultStatusDescription
}

/**
 * Both reportable statuses share one action label, reportAction.
 */
fun ParkingPictureStatus.actionTextRes(): Int = when (this) {
    ParkingPictureStatus.BadParking,
    ParkingPictureStatus.BadPhoto,
    -> AppResources.StringIds.reportAction

    else -> AppResources.StringIds.defaultStatusAction
}
