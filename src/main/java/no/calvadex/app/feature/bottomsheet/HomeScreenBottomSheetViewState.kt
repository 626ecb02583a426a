package no.calvadex.app.feature.bottomsheet

/**
 * View state for content in the home screen bottom sheet.
 * @param shouldShowNewTag indicate if the "New" tag should be displayed
 * @param shouldShowScanButton indicate if the scan button should be displayed
 * @param shouldShowFollowVehicleButton indicate if the follow vehicle button should be displayed
 */
data class HomeScreenBottomSheetViewState(
    val shouldShowNewTag: Boolean = false,
    val shouldShowScanButton: Boolean = false,
    val shouldShowFollowVehicleButton: Boolean = false,
)
