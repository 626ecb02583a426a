/*
 * Holds a travel search's selected transport modes as three sets: public transport, direct and
 * demand-responsive. The private constructor means instances come only from createDefault or
 * withModes, and both fill the sets from the companion's default sets. flattenModes merges the
 * sets into one untyped set, and the count and default checks compare the current selection
 * against those default sets. It is Parcelable, so it can be passed through an Android Bundle.
 */
package no.calvadex.app.feature.travel.suggestions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import no.calvadex.app.feature.travel.suggestions.filter.TravelSuggestionFilter
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.api.operations.type.TransportMode2

@Parcelize
data class TransportModes private constructor(
    val publicTransportModes: Set<TransportMode2>,
    val directModes: Set<DirectMode>,
    val demandResponsiveModes: Set<TravelSuggestionFilter>,
) : Parcelable {

    // Walking is always part of the flattened modes.
    fun flattenModes(includeDemandResponsive: Boolean): Set<Any> = buildSet {
        addAll(publicTransportModes)
        // Demand-responsive modes are left out whenever the flag is false, even if the set is not
        // empty.
        if (includeDemandResponsive) {
            addAll(demandResponsiveModes)
        }
        // Foot may already be in directModes, and adding it again changes nothing because the
        // result is a set.
        addAll(directModes + DirectMode.Foot)
    }

    /**
     * This ignores the receiver's own sets. A null list falls back to the defaults, and duplicate
     * entries collapse into one.
     */
    fun withModes(
        publicTransportModes: List<TransportMode2>?,
        directModes: List<DirectMode>?,
        includeDemandResponsive: Boolean,
    ) = TransportModes(
        publicTransportModes = publicTransportModes?.toSet() ?: getDefaultPublicTransportModes(),
        directModes = directModes?.toSet() ?: getDefaultDirectModes(),
        demandResponsiveModes = if (includeDemandResponsive) getAllDemandResponsiveModes() else emptySet(),
    )

    /**
     * The check uses count alone, so any seven modes yield null.
     */
    fun publicTransportModeListOrNull(): List<TransportMode2>? = if (publicTransportModes.size == getDefaultPublicTransportModes().size) {
        null
    } else {
        publicTransportModes.toList()
    }

    /**
     * Foot is left out of the direct count. With the flag this is 7 + 1 + 1 = 9, and without it 8.
     */
    fun modeCount(includeDemandResponsive: Boolean) = (
        getDefaultPublicTransportModes().size +
            getDefaultDirectModes().size.minus(1) +
            (if (includeDemandResponsive) getAllDemandResponsiveModes().size else 0)
    )

    /**
     * For example, {Bus, Train} plus {Bicycle, Foot} with no demand-responsive modes gives 2 + 1 +
     * 0 = 3. An empty directModes set adds -1.
     */
    fun totalModeCount() = publicTransportModes.size + directModes.size.minus(1) + demandResponsiveModes.size

    /**
     * A size of 2 here means both Bicycle and Foot are selected. The demand-responsive check is
     * skipped when the flag is false.
     */
    fun isDefaultSelection(includeDemandResponsive: Boolean) = publicTransportModes.size == getDefaultPublicTransportModes().size &&
        directModes.size == 1 + 1 &&
        (!includeDemandResponsive || demandResponsiveModes.size == getAllDemandResponsiveModes().size)

    fun isEmpty() = publicTransportModes.isEmpty() && directModes.isEmpty() && demandResponsiveModes.isEmpty()

    companion object {
        // Each call builds a new set of seven modes.
        fun getDefaultPublicTransportModes() = setOf(
            TransportMode2.Metro,
            TransportMode2.Bus,
            TransportMode2.Tram,
            TransportMode2.Train,
            TransportMode2.Boat,
            TransportMode2.AirportLinkBus,
            TransportMode2.AirportLinkRail,
        )

        fun getDefaultDirectModes() = setOf(DirectMode.Bicycle, DirectMode.Foot)

        fun getAllDemandResponsiveModes() = setOf(TravelSuggestionFilter.Hent)

        fun createDefault(includeDemandResponsive: Boolean) = TransportModes(
            publicTransportModes = getDefaultPublicTransportModes(),
            directModes = getDefaultDirectModes(),
            demandResponsiveModes = if (includeDemandResponsive) getAllDemandResponsiveModes() else emptySet(),
        )
    }
}
