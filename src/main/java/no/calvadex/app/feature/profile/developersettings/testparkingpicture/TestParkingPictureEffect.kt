package no.calvadex.app.feature.profile.developersettings.testparkingpicture

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun TestParkingPictureEffect(state: BottomSheetScaffoldState) {
    state.bottomSheetState.expand()
}
