/*
 * Presents a bottom sheet for a user who is not logged in, with a message, a card and two buttons,
 * hosted in a fragment through composeFragmentView. The fragment passes two callbacks into a
 * stateless composable. The secondary button only dismisses the fragment. The primary button first
 * posts a fragment result under RESULT_KEY to the parent fragment manager and then dismisses. A
 * caller listening on RESULT_KEY therefore hears back only after the primary button is pressed.
 */
package no.calvadex.app.feature.profile.upsell.anonymouspurchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.os.bundleOf
import no.calvadex.app.R
import no.calvadex.app.common.extensions.composeFragmentView
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.TetModalBottomSheet
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import theme2.ComposeFragment

/**
 * A modal fragment that offers purchasing a single ticket without a logged-in user.
 */
class PurchaseSingleTicketWithoutLoggedInUserModal : ComposeFragment() {
    companion object {
        fun create(): PurchaseSingleTicketWithoutLoggedInUserModal {
            return PurchaseSingleTicketWithoutLoggedInUserModal()
        }

        /**
         * Serves both as the request key of the fragment result and as the key of the single
         * boolean in its bundle, so a listener reads the flag back with the same constant.
         */
        const val RESULT_KEY: String = "purchaseTicketResult"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = composeFragmentView {
        ContentScreen()
    }

    @Composable
    private fun ContentScreen() {
        TetTheme {
            PurchaseContent()
        }
    }

    @Composable
    private fun PurchaseContent() {
        // Resolves to the top-level composable of the same name, not to this class's constructor,
        // because the constructor takes no arguments.
        PurchaseSingleTicketWithoutLoggedInUserModal(
            onDismiss = ::onCancel,
            onConfirm = ::onPurchaseSuccess,
        )
    }

    private fun onCancel() =
        run {
            // Allowing state loss means the dismissal is not rejected when it happens after the
            // host has saved its state.
            dismissAllowingStateLoss()
        }

    private fun onPurchaseSuccess() =
        run {
            // The result is posted before the dismissal, while this fragment still belongs to its
            // parent fragment manager, and the bundle always carries true.
            parentFragmentManager.setFragmentResult(
                RESULT_KEY,
                bundleOf(
                    RESULT_KEY to true,
                ),
            )

            dismissAllowingStateLoss()
        }
}

@Composable
private fun PurchaseSingleTicketWithoutLoggedInUserModalContent(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // The column scrolls vertically on its own and, through the nested scroll interop connection,
    // passes scroll deltas to a View-based nested scrolling parent that hosts this Compose
    // content.
    TetModalBottomSheet(
        title = stringResource(R.string.visit_zone),
        onCloseClicked = null,
        content = {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .nestedScroll(rememberNestedScrollInteropConnection()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Message(
                    text = stringResource(R.string.login_to_see_and_purchase_tickets),
                    type = MessageType.FRIENDLY,
                )

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))

                TetCard(
                    modifier = Modifier.fillMaxWidth(),
                    content = {}
                )

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    SecondaryButton(
                        text = stringResource(id = R.string.not_now),
                        onClick = onDismiss,
                        modifier = Modifier.weight(1f),
                    )

                    // Both buttons take weight 1f, so they split the row width left after this
                    // spacer equally; in a 360dp row with a 16dp spacing, each would be 172dp
                    // wide.
                    Spacer(modifier = Modifier.width(dimensionResource(R.dimen.content_spacing)))

                    PrimaryButton(
                        text = stringResource(id = R.string.create_user_profile),
                        onClick = onConfirm,
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        },
    )
}

/**
 * Renders the sheet inside the theme with no-op callbacks, for the design preview only.
 */
@Preview
@Composable
private fun PurchaseSingleTicketWithoutLoggedInUserModalContentPreview() {
    TetTheme {
        PurchaseSingleTicketWithoutLoggedInUserModalContent(
            onDismiss = {},
            onConfirm = {}
        )
    }
}

/**
 * The modal is shown when the user tries to purchase a single ticket while not logged in.
 */
@Composable
fun PurchaseSingleTicketWithoutLoggedInUserModal(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Public entry point that forwards both callbacks unchanged to the private content composable.
    PurchaseSingleTicketWithoutLoggedInUserModalContent(
        onDismiss = onDismiss,
        onConfirm = onConfirm
    )
}
