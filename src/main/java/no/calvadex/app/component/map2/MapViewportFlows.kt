/*
 * Debounces viewport updates by 500 ms and then drops any that moved too little since the last one
 * passed on.
 */
package no.calvadex.app.component.map2

import kotlin.math.max
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import no.calvadex.app.common.extensions.distanceInKilometers

/**
 * Debounces updated viewport and also filters out viewports that most likely have not changed significantly.
 */
fun Flow<MapViewport>.debounceViewports(): Flow<MapViewport> =
    debounce(500L)
        .distinctUntilChanged { old, new ->
            val northwestMoveDistanceKm = old.northwest.distanceInKilometers(new.northwest)
            val southeastMoveDistanceKm = old.southeast.distanceInKilometers(new.southeast)
            val largestMoveDistanceKm = max(northwestMoveDistanceKm, southeastMoveDistanceKm)

            val diagonalKm = old.northwest.distanceInKilometers(old.southeast)

            // For example, a 4 km diagonal gives a 1 km threshold, and if neither corner moved 1
            // km or more, the new viewport counts as unchanged.
            val acceptedTreshold = diagonalKm / 4

            largestMoveDistanceKm < acceptedTreshold
        }
