/*
 * Holds the prepared display values for one departure: the first time and later departures as
 * text, capacity data with an optional drawable icon, an optional situations payload, a status
 * indicator, an accessibility description and three flags about the first departure.
 */
package no.calvadex.app.feature.departures.main

import androidx.annotation.DrawableRes
import no.renbeto.ds.view.departure.DepartureStatus
import no.calvadex.lib.data.vehicle.QuayCapacity
import travel.model.Departure

data class DepartureViewState(
    val departure: Departure,
    val firstDepartureTime: String,
    val nextDepartures: List<DepartureItem>,
    val situationsPayload: SituationsPayload?,
    val quayCapacity: QuayCapacity,
    @DrawableRes val capacityIcon: Int?,
    val quayId: String,
    val progressIndicator: DepartureStatus,
    val contentDescription: String,
    val isFirstDepartureCancelled: Boolean,
    val hasFirstDepartureIncidents: Boolean,
    val hasFirstDepartureNotice: Boolean,
)
