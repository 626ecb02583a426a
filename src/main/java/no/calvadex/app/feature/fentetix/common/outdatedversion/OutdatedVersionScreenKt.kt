/*
 * Shows the outdated-version content from a Koin-provided view model and carries out the events it
 * sends. The optional title and message are passed in as view-model parameters. State is collected
 * in a lifecycle-aware way and drawn. Each event either calls onCloseScreen or runs its navigate
 * action with the current Context, so the view model never holds a Context itself.
 */
package no.calvadex.app.feature.fentetix.common.outdatedversion

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun OutdatedVersionScreen(
    title: String? = null,
    message: String? = null,
    viewModel: OutdatedVersionViewModel = koinViewModel(parameters = { parametersOf(title, message) }),
    onCloseScreen: () -> Unit,
) {
    val context = LocalContext.current
    val viewState by viewModel.state.collectAsStateWithLifecycle()

    OutdatedVersionContent(
        modifier = Modifier.fillMaxSize(),
        viewState = viewState,
    )

    LaunchSharedFlowEffect(viewModel.events) { event ->
        when (event) {
            OutdatedVersionEvent.CloseScreen -> onCloseScreen()
            is OutdatedVersionEvent.NavigateToGooglePlay -> event.navigate(context)
        }
    }
}
