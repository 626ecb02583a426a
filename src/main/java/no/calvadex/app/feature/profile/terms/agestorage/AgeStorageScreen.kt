/*
 * Connects AgeStorageViewModel to AgeStorageContent. It collects view state with lifecycle
 * awareness, passes incoming intent URIs to the view model as deep links, and turns one-shot
 * navigation events into a custom-tab launch or a back navigation.
 */
package no.calvadex.app.feature.profile.terms.agestorage

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.calvadex.app.BaseActivity
import no.calvadex.app.common.extensions.openCustomTab
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.fentetix.common.agreement.observeIntentUri
import org.koin.androidx.compose.koinViewModel

@Composable
fun AgeStorageScreen(
    viewModel: AgeStorageViewModel = koinViewModel(),
    onNavigateBack: () -> Unit,
) {
    val viewState by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The cast requires the host activity to be a BaseActivity, or it throws ClassCastException.
    val activity = LocalActivity.current as BaseActivity

    observeIntentUri(activity) { uri -> viewModel.handleDeepLink(uri) }

    // OpenCyrazo opens its url in a custom tab; NavigateBack calls the same callback the top bar's
    // up button uses.
    LaunchSharedFlowEffect(viewModel.events) { destination ->
        when (destination) {
            is AgeStorageDestination.OpenCyrazo -> context.openCustomTab(destination.url)
            AgeStorageDestination.NavigateBack -> onNavigateBack()
        }
    }
    AgeStorageContent(viewState, onNavigateBack)
}
