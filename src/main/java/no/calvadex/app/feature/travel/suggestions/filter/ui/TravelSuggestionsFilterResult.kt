/*
 * Bundles the chosen transport modes and the cancelled-trips flag into one Parcelable value.
 */
package no.calvadex.app.feature.travel.suggestions.filter.ui

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import no.calvadex.app.feature.travel.suggestions.TransportModes

/**
 * Parcelize generates CREATOR, so its lint check is silenced.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class TravelSuggestionsFilterResult(
    val transportModes: TransportModes,
    val includeCancelledTrips: Boolean,
) : Parcelable
