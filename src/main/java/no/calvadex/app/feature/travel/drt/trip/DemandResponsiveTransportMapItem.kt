/*
 * Turns a demand-responsive trip domain model into the data a map needs to draw it: encoded
 * polylines for the walk and transit legs, circle and marker positions, tooltips, and the points
 * the camera should fit. The sealed interface has two cases, Trip and Error, and fromDomainModel
 * only ever returns Trip. Nullable locations are turned into tooltips through a nullable-receiver
 * helper, so absent points drop out of the tooltip list. The set of points to zoom to is chosen by
 * the trip's status.
 */
package no.calvadex.app.feature.travel.drt.trip

import androidx.annotation.StringRes
import no.calvadex.app.AppResources
import no.calvadex.lib.data.common.decodePolylineToCoordinates
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel
import no.calvadex.lib.data.drt.model.TripStatus
import location2.GeoPoint

sealed interface DemandResponsiveTransportMapItem {
    /**
     * Paths stay as encoded polyline strings for the map layer to decode, and the walk paths are
     * null when that leg is absent. Unlike toolTips, stopCircles can hold null entries, because
     * the list is built without filtering.
     */
    data class Trip(
        val pickUpWalkPath: String?,
        val transitPath: String,
        val dropOffWalkPath: String?,
        val startCircle: GeoPoint?,
        val stopCircles: List<GeoPoint?>,
        val destinationMarker: GeoPoint?,
        val toolTips: List<ToolTip>,
        val pointsToZoomToInMap: List<GeoPoint>,
    ) : DemandResponsiveTransportMapItem {
        data class ToolTip(
            val point: GeoPoint,
            val type: ToolTipType,
        )

        /**
         * yOffset defaults to 16, and only DESTINATION overrides it, with 32.
         */
        enum class ToolTipType(
            @StringRes val labelResId: Int,
            val yOffset: Int = 16,
        ) {
            START(AppResources.StringIds.drt_tooltip_start),
            PICK_UP(AppResources.StringIds.drt_tooltip_pick_up),
            DROP_OFF(AppResources.StringIds.drt_tooltip_drop_off),
            DESTINATION(AppResources.StringIds.drt_tooltip_destination, 32),
        }
    }

    /**
     * fromDomainModel never produces this case.
     */
    data object Error : DemandResponsiveTransportMapItem

    companion object {
        fun fromDomainModel(domainModel: DemandResponsiveTransportModel): DemandResponsiveTransportMapItem {
            val pickUpWalkLeg = domainModel.pickUpWalkLeg?.polyline
            val transitLeg = domainModel.transitLeg.polyline
            val dropOffWalkLeg = domainModel.dropOffWalkLeg?.polyline

            val startCircle = domainModel.dropOffTime?.location
            val stopCircles = listOf(domainModel.earliestTime.location, domainModel.latestTime.location)
            val destinationMarker = domainModel.pickUpTime?.location

            // listOfNotNull drops every tooltip whose location is null, and the rest keep the
            // order START, PICK_UP, DROP_OFF, DESTINATION. For example, a null dropOffTime gives
            // at most three tooltips, starting with PICK_UP.
            val toolTips =
                listOfNotNull(
                    domainModel.dropOffTime?.location.toToolTip(Trip.ToolTipType.START),
                    domainModel.earliestTime.location.toToolTip(Trip.ToolTipType.PICK_UP),
                    domainModel.latestTime.location.toToolTip(Trip.ToolTipType.DROP_OFF),
                    domainModel.pickUpTime?.location.toToolTip(Trip.ToolTipType.DESTINATION),
                )

            // Which points the map zooms to depends on how far the trip has come.
            val pointsToZoomToInMap =
                when (domainModel.status) {
                    // Because the when is used as an expression, it must cover every TripStatus
                    // value, so a newly added status will not compile until it is placed in a
                    // branch. For these statuses, each present leg is decoded in the order pick-up
                    // walk, transit, drop-off walk, and the coordinates are joined into one list.
                    // Missing walk legs are skipped.
                    TripStatus.OFFERED,
                    TripStatus.CANCELLED_BY_CUSTOMER,
                    TripStatus.CANCELLED_BY_SYSTEM,
                    TripStatus.UNKNOWN,
                    TripStatus.PAYMENT_FAILED,
                    TripStatus.BOOKING_FAILED,
                    TripStatus.PAYMENT_CANCELLED,
                    -> {
                        buildList {
                            listOfNotNull(
                                domainModel.pickUpWalkLeg?.polyline,
                                domainModel.transitLeg.polyline,
                                domainModel.dropOffWalkLeg?.polyline,
                            ).forEach {
                                addAll(it.decodePolylineToCoordinates())
                            }
                        }
                    }

                    // These statuses use the model's travelLegs as they are, with no decoding
                    // here.
                    TripStatus.BOOKED,
                    TripStatus.VEHICLE_ARRIVED,
                    TripStatus.NO_SHOW,
                    -> domainModel.travelLegs
                    // Only the transit leg is decoded, so the walk legs are left out of the zoom
                    // area.
                    TripStatus.PICKED_UP -> domainModel.transitLeg.polyline.decodePolylineToCoordinates()
                    TripStatus.DROPPED_OFF -> domainModel.legs
                }

            return Trip(
                pickUpWalkPath = pickUpWalkLeg,
                transitPath = transitLeg,
                dropOffWalkPath = dropOffWalkLeg,
                startCircle = startCircle,
                stopCircles = stopCircles,
                destinationMarker = destinationMarker,
                toolTips = toolTips,
                pointsToZoomToInMap = pointsToZoomToInMap,
            )
        }

        /**
         * A null receiver gives null, which is what lets listOfNotNull filter out the missing
         * tooltips.
         */
        private fun GeoPoint?.toToolTip(type: Trip.ToolTipType): Trip.ToolTip? = this?.let { Trip.ToolTip(it, type) }
    }
}
