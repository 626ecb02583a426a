package openterms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import no.calvadex.app.common.extensions.composeFragmentView
import no.calvadex.app.common.extensions.openUrl
import no.renbeto.ds.themes.TetTheme
import theme2.ComposeFragment

class OpenTermsFragmentModal : ComposeFragment() {

    companion object Factory {
        fun newInstance() = OpenTermsFragmentModal()
    }

    private fun handleUrlClick(url: String) {
        // The link opens before K2 runs.
        openUrl(url)
        K2()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeFragmentView {
        // Modal content is drawn inside TetTheme, so it takes the design system's styling.
        TetTheme {
            showOpenTermsModal(
                onButtonClick = { L2() },
                onUrlClick = { url -> handleUrlClick(url) },
            )
        }
    }
}

// Modal content with no-op callbacks
internal val composableLambda: @Composable () -> Unit = {
    showOpenTermsModal(
        onButtonClick = { },
        onUrlClick = {}
    )
}
