/*
 * Nullable Boolean checks, plus a helper that turns a mixed list of mode and filter values into
 * one localized, lowercase phrase.
 */
package no.calvadex.app.common.extensions

import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.travel.suggestions.filter.TravelSuggestionFilter
import travel.model.TransportMode

val Boolean?.isNullOrFalse get() =
    this == null || this == false
val Boolean?.isFalseOrNull get() =
    this == false
val Boolean?.isTrue get() =
    this == true

/**
 * Each element is mapped by its runtime type to a string resource; elements of any other type are
 * dropped before the strings are joined with the localized "and" and lowercased.
 */
fun Iterable<Any?>.joinLocalizedLowercase(resources: ResourceProvider): String {
    return mapNotNull {
        when (it) {
            is TransportMode -> it.getModeNameRes()
            is no.calvadex.lib.api.operations.type.TransportMode2 -> it.getApiModeNameRes()
            is no.calvadex.lib.api.operations.type.DirectMode -> it.getAccessModeNameRes()
            is TravelSuggestionFilter -> it.labelRes
            else -> null
        }
    }.map(resources::getString)
        .joinWithLocalizedAnd(resources)
        .lowercase()
}
