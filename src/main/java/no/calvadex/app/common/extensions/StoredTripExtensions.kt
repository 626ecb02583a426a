package no.calvadex.app.common.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import no.calvadex.app.AppResources
import no.calvadex.lib.api.operations.type.StoredTripStatus
import no.renbeto.ds.themes.TetTheme
import vellevo.StoredTripResult
import travel.model.DepartureStatus

@Composable
fun StoredTripResult.getTagColorForSavedTrip(): Color =
    when {
        statusCode == StoredTripStatus.NOT_AVAILABLE -> TetTheme.colors.content.statusCritical
        linkedTrip?.state == DepartureStatus.Cancelled -> TetTheme.colors.content.statusMajor
        else -> TetTheme.colors.content.brandPrimary
    }

fun StoredTripResult.getCancelledStatusIcon(): Int? =
    if (linkedTrip?.state == DepartureStatus.Cancelled) AppResources.Dimens.cancelledIcon else null

fun StoredTripResult.getStatusTextRes(): Int? =
    when {
        // Same precedence as the tag colour, with finished checked last. Null means there is no
        // status text.
        statusCode == StoredTripStatus.NOT_AVAILABLE -> AppResources.StringIds.storedTripNotAvailable
        linkedTrip?.state == DepartureStatus.Cancelled -> AppResources.StringIds.storedTripCancelled
        linkedTrip?.isJourneyFinished() == true -> AppResources.StringIds.storedTripFinished
        else -> null
    }
