/*
 * Shows an outstanding-payment confirmation in a Compose modal bottom sheet. onCreateView wraps
 * the content in TetTheme and passes two callbacks, both of which call dismiss(). The private
 * composable lays out an illustration, a title, a centered description and a full-width button.
 * The button goes to one callback and the sheet's close action to the other. The companion
 * create() builds a new instance with no arguments, so the fragment keeps no state of its own.
 */
package no.calvadex.app.feature.fentetix.common.outstandingpayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.common.extensions.composeFragmentView
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetModalBottomSheet
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText
import theme2.ComposeFragment

class OutstandingPaymentConfirmationFragmentModal : ComposeFragment() {

    /**
     * The returned View comes from composeFragmentView; the inflater, container and saved state
     * are not used.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeFragmentView {
        TetTheme {
            // Both the sheet and its button just close the dialog
            OutstandingPaymentConfirmationContent(
                onPrimaryClick = { dismiss() },
                onSecondaryClick = { dismiss() },
            )
        }
    }

    /**
     * Actions arrive as parameters, so this composable holds no reference to the fragment, and
     * DefaultPreview can render it with empty lambdas.
     */
    @Composable
    private fun OutstandingPaymentConfirmationContent(
        onPrimaryClick: () -> Unit,
        onSecondaryClick: () -> Unit,
    ) {
        TetModalBottomSheet(
            "",
            content = {
                Column(
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.content_spacing)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier,
                ) {
                    // A null contentDescription makes accessibility services treat the
                    // illustration as decorative.
                    Image(
                        painter = painterResource(R.drawable.outstanding_payment_confirmation_illustration),
                        contentDescription = null,
                    )
                    TetText(
                        text = stringResource(R.string.outstanding_payment_confirmation_title),
                        style = TetTheme.typography.title,
                    )
                    // Only the description gets horizontal padding and centered text; the title
                    // keeps its default alignment.
                    TetText(
                        text = stringResource(R.string.outstanding_payment_confirmation_description),
                        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.horizontal_padding)),
                        textAlign = TextAlign.Center,
                    )
                    // spacedBy also spaces around this Spacer, so the gap between the description
                    // and the button is 40dp plus twice content_spacing, for example 40 + 2×16 =
                    // 72dp if content_spacing is 16dp.
                    Spacer(modifier = Modifier.height(40.dp))
                    // This in-sheet button gets onSecondaryClick, while the sheet's own
                    // onCloseClicked gets onPrimaryClick; both only dismiss today, so
                    // check both wirings before giving them different actions.
                    PrimaryButton(
                        text = stringResource(R.string.confirmation_button),
                        onClick = onSecondaryClick,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            },
            onCloseClicked = onPrimaryClick,
        )
    }

    /**
     * Both callbacks are no-ops here, so clicks in the preview do nothing.
     */
    @Preview
    @Composable
    private fun DefaultPreview() {
        TetTheme {
            OutstandingPaymentConfirmationContent(
                onPrimaryClick = { },
                onSecondaryClick = { },
            )
        }
    }

    companion object {

        fun create(): OutstandingPaymentConfirmationFragmentModal {
            return OutstandingPaymentConfirmationFragmentModal()
        }
    }
}
