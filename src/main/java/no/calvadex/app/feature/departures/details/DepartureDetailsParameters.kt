/*
 * Carries departure details, an optional selected departure with its operational date, the quay id
 * and optional quay capacity as one Parcelable value.
 */
package no.calvadex.app.feature.departures.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.data.vehicle.QuayCapacity
import travel.model.DepartureDetails

@Parcelize
internal data class DepartureDetailsParameters(
    var departureDetails: DepartureDetails,
    var selectedDeparture: String?,
    var selectedDepartureOperationalDate: String?,
    var quayId: String,
    var quayCapacity: QuayCapacity?,
) : Parcelable
