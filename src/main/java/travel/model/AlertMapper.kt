/*
 * Maps API trip suggestion tags onto a two-value enum, collapsing every tag except CANCELLED into
 * Unknown.
 */
package travel.model

import no.calvadex.lib.api.operations.type.TripSuggestionTag

enum class AlertMapper {
    Cancelled,
    Unknown;

    companion object {
        fun fromTag(tag: TripSuggestionTag): AlertMapper {
            return when (tag) {
                TripSuggestionTag.CANCELLED -> Cancelled
                else -> Unknown
            }
        }
    }
}
