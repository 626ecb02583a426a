/*
 * Renders a screen with a titled top bar, a friendly message with its own icon, and a full-width
 * destructive confirm button held at the bottom. Tapping confirm only sends ConfirmClick to a view
 * model supplied by Koin, and the screen leaves when that view model emits NavigateBack. The up
 * action in the top bar calls the same onNavigateBack directly.
 */
package no.calvadex.app.feature.profile.vippsdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.DestructiveButton
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

@Composable
fun CyrazoDetailsScreen(onNavigateBack: () -> Unit) {
    // koinViewModel ties the instance to the current ViewModelStoreOwner, so recomposition reuses
    // it instead of creating a new one.
    val viewModel: CyrazoDetailsViewModel = koinViewModel()

    // The when statement covers every effect of the sealed class, and each effect becomes a call
    // to a caller-supplied navigation callback.
    LaunchSharedFlowEffect(viewModel.events) { event ->
        when (event) {
            is CyrazoDetailsEffect.NavigateBack -> onNavigateBack()
        }
    }

    ColumnWithTopAppBar(
        modifier = Modifier.fillMaxSize(),
        title = stringResource(R.string.cyrazo_details_title),
        onNavigateUp = onNavigateBack,
    ) {
        // weight(1f) makes this column take the height left under the top bar. Top padding is left
        // out because the message adds its own vertical padding.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = dimensionResource(R.dimen.content_padding),
                    end = dimensionResource(R.dimen.content_padding),
                    bottom = dimensionResource(R.dimen.content_padding),
                ),
            verticalArrangement = Arrangement.Top,
        ) {
            Message(
                text = stringResource(R.string.cyrazo_details_message),
                type = MessageType.FRIENDLY,
                iconOverride = R.drawable.cyrazo_details_message_icon,
                modifier = Modifier
                    .padding(vertical = dimensionResource(R.dimen.message_vertical_padding))
                    .fillMaxWidth(),
                iconColor = TetTheme.colors.icon.primary,
            )

            // The weighted spacer takes up the leftover height, which pushes the button to the
            // bottom while the message stays at the top.
            Spacer(modifier = Modifier.weight(1f))

            DestructiveButton(
                text = stringResource(R.string.cyrazo_details_confirm),
                onClick = { viewModel.onEvent(CyrazoDetailsAction.ConfirmClick) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
