/*
 * Remembers an activity-result launcher for a ticket purchase activity and turns its result into
 * one of two callbacks. Only RESULT_OK results are handled, so any other result code calls neither
 * callback.
 */
package no.calvadex.app.feature.tickettab.purchase

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import no.calvadex.app.common.extensions.isTrue

@Composable
fun ticketPurchaseActivityLauncher(
    onPickUpTicketPurchased: (ticketId: String) -> Unit,
    onCancel: () -> Unit = {},
): ActivityResultLauncher<Intent> =
    rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // getBooleanExtra defaults to false when the extra is missing, so an OK result without
            // the flag goes to onCancel.
            val isPurchased =
                result.data
                    ?.getBooleanExtra("INTENT_EXTRA_PICKUP_TICKET_PURCHASED", false)
                    .isTrue
            // A missing id becomes an empty string, which still reaches onPickUpTicketPurchased
            // when the flag is set.
            val ticketId =
                result.data?.getStringExtra("INTENT_EXTRA_PICKUP_TICKET_ID").orEmpty()

            if (isPurchased) {
                onPickUpTicketPurchased(ticketId)
            } else {
                onCancel()
            }
        }
    }
