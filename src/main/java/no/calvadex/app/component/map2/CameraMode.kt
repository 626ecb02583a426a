/*
 * Camera modes for the map, each with a fixed angle, where only Compass uses 45.0; nextMode
 * toggles between LockedToPosition and Compass, and both PannedAway and FollowingVehicle lead back
 * to LockedToPosition.
 */
package no.calvadex.app.component.map2

sealed class CameraMode(val angle: Double) {
    abstract fun nextMode(): CameraMode

    data object LockedToPosition : CameraMode(0.0) {
        override fun nextMode(): CameraMode {
            return Compass
        }
    }

    data object Compass : CameraMode(45.0) {
        override fun nextMode(): CameraMode {
            return LockedToPosition
        }
    }

    data object PannedAway : CameraMode(0.0) {
        override fun nextMode(): CameraMode {
            return LockedToPosition
        }
    }

    data object FollowingVehicle : CameraMode(0.0) {
        override fun nextMode(): CameraMode {
            return LockedToPosition
        }
    }
}
