package no.calvadex.app.feature.peltalin

import androidx.compose.foundation.layout.U1_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.g_2
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.z_2
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.feature.home.SnackState
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType

/**
 * Renders nothing unless the snack state asks for the message.
 */
@Composable
fun NoInternetMessage(
    snackState: SnackState,
    onClick: () -> Unit,
) {
    // Dismissing calls onClick; the caller decides how the state changes.
    if (snackState.isShowMessage) {
        Message(
            text = stringResource(R.string.no_internet_message),
            modifier =
                U1_2.g(Modifier)
                    .padding(16.dp)
                    .semantics { z_2.A1(this, g_2.b.a()) },
            type = MessageType.INFO_CRITICAL,
            action = MessageAction.Dismiss,
            onDismiss = onClick,
        )
    }
}
