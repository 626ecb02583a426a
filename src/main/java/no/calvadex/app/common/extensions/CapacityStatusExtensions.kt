package no.calvadex.app.common.extensions

import no.calvadex.app.R
import no.calvadex.lib.data.vehicle.CapacityStatus
import no.calvadex.lib.data.vehicle.VehicleStatus

// Standing room only counts as overcapacity; an unknown capacity reads as many seats.

fun CapacityStatus.getOccupancyDescriptionRes(): Int = when (this) {
    CapacityStatus.FEW_SEATS_AVAILABLE -> R.string.occupancy_few_seats_description
    CapacityStatus.STANDING_ROOM_ONLY, CapacityStatus.OVERCAPACITY -> R.string.occupancy_overcapacity_description
    else -> R.string.occupancy_many_seats_description
}

fun CapacityStatus.getOccupancyLabelRes(): Int = when (this) {
    CapacityStatus.FEW_SEATS_AVAILABLE -> R.string.occupancy_few_seats_label
    CapacityStatus.STANDING_ROOM_ONLY, CapacityStatus.OVERCAPACITY -> R.string.occupancy_overcapacity_label
    else -> R.string.occupancy_many_seats_label
}

fun CapacityStatus.getOccupancyIconTintRes(): Int = when (this) {
    CapacityStatus.FEW_SEATS_AVAILABLE -> R.drawable.ic_occupancy_medium
    CapacityStatus.STANDING_ROOM_ONLY, CapacityStatus.OVERCAPACITY -> R.drawable.ic_occupancy_high
    else -> R.drawable.ic_occupancy_low
}

// A reliable prediction reads the full description; a poor or unknown one the short label.
fun CapacityStatus.getOccupancyStatusRes(vehicleStatus: VehicleStatus): Int =
    if (vehicleStatus == VehicleStatus.OK) getOccupancyDescriptionRes() else getOccupancyLabelRes()
