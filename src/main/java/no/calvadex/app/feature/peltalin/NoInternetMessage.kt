/*
 * Shows a dismissible critical-info message about lost connectivity when the given connection
 * error state has showMessage set, and draws nothing otherwise.
 */
package no.calvadex.app.feature.peltalin

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.feature.home.HomeScreenActivityConnectionErrorState
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType

@Composable
fun NoInternetMessage(
    snackState: HomeScreenActivityConnectionErrorState,
    onClick: () -> Unit,
) {
    if (snackState.showMessage) {
        // Status bar padding keeps the message below the system bar, and the polite live region
        // makes screen readers announce it when it appears without cutting off current speech; the
        // dismiss action calls onClick.
        Message(
            text = stringResource(R.string.no_internet_message),
            modifier =
                Modifier.statusBarsPadding()
                    .padding(16.dp)
                    .semantics { liveRegion = LiveRegionMode.Polite },
            type = MessageType.INFO_CRITICAL,
            action = MessageAction.Dismiss,
            onAction = onClick,
        )
    }
}
