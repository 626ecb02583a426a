/*
 * Lets UI code read a feature flag through a ViewModel that Koin supplies with the flag
 * repository.
 */
package travel.drt.modal

import androidx.lifecycle.ViewModel
import no.calvadex.app.feature.travel.drt.DrtFeatureFlags
import no.calvadex.lib.data.flags.FeatureFlagRepository
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class DrtFeatureFlagViewModel(
    private val featureFlagClient: FeatureFlagRepository,
) : ViewModel() {
    /**
     * Asks the repository on every call, because this ViewModel does not cache the result.
     */
    fun isDrtEnabled(): Boolean = DrtFeatureFlags.isHentFeedbackEnabled(featureFlagClient)
}
