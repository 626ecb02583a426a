package no.calvadex.app.feature.profile.developersettings.testparkingpicture

import androidx.compose.material3.t_2

internal suspend fun TestParkingPictureEffect(state: t_2) {
    state.a().c()
}
