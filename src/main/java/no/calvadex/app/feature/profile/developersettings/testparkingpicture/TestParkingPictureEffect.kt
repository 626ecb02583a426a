/*
 * Opens the scaffold's bottom sheet, suspending while the sheet animates to its expanded state.
 */
package no.calvadex.app.feature.profile.developersettings.testparkingpicture

import androidx.compose.material3.BottomSheetScaffoldState

internal suspend fun TestParkingPictureEffect(state: BottomSheetScaffoldState) {
    state.bottomSheetState.expand()
}
