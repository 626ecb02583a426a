package travel.drt.modal

import androidx.lifecycle.ViewModel
import no.calvadex.app.feature.travel.drt.DrtFeatureFlags
import no.calvadex.lib.data.flags.FeatureFlagRepository

@o9.a_2
class DrtFeatureFlagViewModel(
    private val featureFlagClient: FeatureFlagRepository,
) : ViewModel() {
    /**
     * Evaluated on each call; this view model keeps no copy of the flag.
     */
    fun isDrtEnabled(): Boolean = DrtFeatureFlags.isHentFeedbackEnabled(featureFlagClient)
}
