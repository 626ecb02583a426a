/*
 * Hosts the onboarding Compose screen: onCreateView renders ReisOnboardingFetcher inside
 * RuterReiseTheme and gives it two callbacks, one calling navigateBack and one navigating with the
 * onboarding-to-profile-information action id. onResume and onStop call the Compose shown and
 * stopped hooks in the same pairing as the other Compose-hosting fragment.
 */
package no.calvadex.app.feature.profile.reis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import extensions.ComposeViewWithLocalDependencies
import extensions.onComposeScreenShown
import extensions.onComposeScreenStopped
import no.calvadex.reise.R
import theme.RuterReiseTheme

class ReisProfileOnboardingFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeViewWithLocalDependencies {
            RuterReiseTheme {
                // Both callbacks are lambdas, so navigation happens only when the screen calls
                // them, never while composing.
                ReisOnboardingFetcher(
                    onNavigateBack = { navigateBack() },
                    onNavigateToProfileInformation = {
                        navigate(R.id.action_profile_onboarding_to_profile_information)
                    },
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        onComposeScreenShown()
    }

    override fun onStop() {
        super.onStop()
        onComposeScreenStopped()
    }

    /**
     * Only calls super; the shown hook is left to onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
