/*
 * Fetches a walking route between two points and returns the first route found, or null. The
 * instance keeps the latest request in pendingRoute, so each new call cancels the one before it. A
 * request asks only for foot travel, starting now at the system offset, and uses the user's
 * preferred walking speed rounded to one decimal.
 */
package no.calvadex.app.feature.map.usecase

import com.apollographql.apollo.api.Optional
import java.time.LocalDateTime
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import no.calvadex.app.common.extensions.atSystemOffset
import no.calvadex.app.common.extensions.roundToOneDecimal
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.api.operations.type.TimeAdjustments
import no.calvadex.lib.data.travel.TravelRepository
import location2.GeoPoint
import travel.model.MapTrip
import no.calvadex.lib.data.user.prefs.UserPrefs

class WalkingRouteUseCase(
    private val travelDataSource: TravelRepository,
    private val userPreferences: UserPrefs,
) {
    /**
     * Shared by all calls on this instance; holds the most recently started request.
     */
    private var pendingRoute: Deferred<MapTrip?>? = null

    suspend fun getWalkingRoute(
        from: GeoPoint,
        to: GeoPoint,
    ): MapTrip? {
        return coroutineScope {
            // Only the latest request is kept; an older one still running is cancelled
            pendingRoute?.cancel()
            // The async job runs in this call's scope, so the call waits for it. An earlier caller
            // whose job was cancelled above gets a CancellationException from its await instead of
            // a route.
            pendingRoute = async { requestWalkingRoute(from, to) }
            pendingRoute?.await()
        }
    }

    private suspend fun requestWalkingRoute(
        from: GeoPoint,
        to: GeoPoint,
    ): MapTrip? {
        val modes = listOf(DirectMode.Foot)
        val walkSpeed =
            Optional.present(userPreferences.preferredWalkingSpeed.toDouble().roundToOneDecimal())
        val time = LocalDateTime.now()
        val timeAdjustments =
            TimeAdjustments(
                date = time.atSystemOffset(),
                walkSpeed = walkSpeed,
            )
        // A failed result gives null, and so does a successful one with an empty route list.
        return travelDataSource.getTripRoutes(
            from,
            to,
            modes,
            emptyList(),
            timeAdjustments,
        ).map { routes ->
            routes.firstOrNull()
        }.getOrNull()
    }
}
