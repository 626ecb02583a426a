package no.calvadex.app.feature.peltalin.myspace

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Waits 500 ms when invoked, then updates the place name in the UI state.
 * @param viewModel Instance of [MySpaceViewModel] whose UI state will be updated.
 */
internal class DelayedGreetingUpdate(private val viewModel: MySpaceViewModel) {
    suspend operator fun invoke() {
        delay(timeMillis = 500)
        // currentPlaceOf is read after the 500 ms delay, so changes made during the wait are used.
        viewModel.uiStateSource.update {
            it.copy(placeName = viewModel.currentPlaceOf)
        }
    }
}
