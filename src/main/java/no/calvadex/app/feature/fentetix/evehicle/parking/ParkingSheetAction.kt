package no.calvadex.app.feature.fentetix.evehicle.parking

/**
 * The one-off actions the parking-photo view model sends its screen (written from their callers: the view
 * model sends each, the screen carries each out).
 */
enum class ParkingSheetAction {
    RequestCameraPermission,
    OpenPermissionSettings,
    SetTorch,
    TakePicture,
    OpenSheet,
    CloseSheet,
    SetResultAndClose,
}
