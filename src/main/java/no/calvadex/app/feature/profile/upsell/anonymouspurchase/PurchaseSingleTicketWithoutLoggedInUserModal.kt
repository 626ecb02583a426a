package no.calvadex.app.feature.profile.upsell.anonymouspurchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import theme2.ComposeFragment
import no.calvadex.app.common.extensions.ComposeFragmentView
import no.renbeto.ds.themes.TetTheme

/**
 * A modal fragment that offers purchasing a single ticket without a logged-in user.
 */
class PurchaseSingleTicketWithoutLoggedInUserModal : ComposeFragment() {
    companion object {
        fun create(): PurchaseSingleTicketWithoutLoggedInUserModal {
            return PurchaseSingleTicketWithoutLoggedInUserModal()
        }

        /**
         * Used both as the request key and as the bundle key. Listeners register on the parent
         * fragment manager and read a Boolean under this same key.
         */
        const val RESULT_KEY: String = "purchaseTicketResult"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeFragmentView(this) {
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
        PurchaseSingleTicketWithoutLoggedInUserModal(
            onDismiss = ::onCancel,
            onConfirm = ::onPurchaseSuccess,
        )
    }

    private fun onCancel() =
        run {
            // Allows state loss, so dismissing after the state is saved does not throw. Cancelling
            // sends no result.
            dismissAllowingStateLoss()
        }

    private fun onPurchaseSuccess() =
        run {
            // The result is set before dismissing, so a listener only ever receives true.
            parentFragmentManager.setFragmentResult(
                RESULT_KEY,
                bundleOf(
                    RESULT_KEY to true,
                ),
            )

            dismissAllowingStateLoss()
        }
}
