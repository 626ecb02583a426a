/*
 * Derives a saved trip's tag colour, cancelled icon and status text from its stored status and
 * trip state.
 */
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
        // Unavailability is checked first, so a trip that is both unavailable and cancelled takes
        // the critical colour.
        status == StoredTripStatus.NOT_AVAILABLE -> TetTheme.colors.palette.criticalContent
        trip?.tripState == DepartureStatus.Cancelled -> TetTheme.colors.palette.warning
        else -> TetTheme.colors.palette.primary
    }

fun StoredTripResult.getCancelledStatusIcon(): Int? =
    if (trip?.tripState == DepartureStatus.Cancelled) AppResources.Dimens.cancelledIcon else null

fun StoredTripResult.getStatusTextRes(): Int? =
    when {
        status == StoredTripStatus.NOT_AVAILABLE -> AppResources.StringIds.storedTripNotAvailable
        trip?.tripState == DepartureStatus.Cancelled -> AppResources.StringIds.storedTripCancelled
        // Same priority as the colour: unavailable, then cancelled, then finished; a null trip
        // skips the last two checks and yields null unless the trip is unavailable.
        trip?.isJourneyFinished() == true -> AppResources.StringIds.storedTripFinished
        else -> null
    }
