/*
 * Hosts a Compose screen in a fragment: onCreateView returns a ComposeViewWithLocalDependencies
 * that renders DrabeNixScreenFetcher inside RuterReiseTheme, and onResume and onStop call the
 * shown and stopped hooks so they follow the fragment lifecycle.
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
import theme.RuterReiseTheme

class DrabeNixFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeViewWithLocalDependencies {
            RuterReiseTheme {
                // The lambda defers navigateBack until the screen invokes onNavigateBack, so
                // nothing navigates during composition.
                DrabeNixScreenFetcher(onNavigateBack = { navigateBack() })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen reports it again; onStop pairs
        // with it.
        onComposeScreenShown()
    }

    override fun onStop() {
        super.onStop()
        onComposeScreenStopped()
    }

    /**
     * The screen-shown report is left to onResume, which runs after the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
