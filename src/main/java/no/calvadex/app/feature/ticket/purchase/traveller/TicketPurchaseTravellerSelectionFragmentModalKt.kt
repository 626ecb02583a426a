/*
 * Listens on the parent fragment manager for the traveller modal's result and unpacks the
 * parcelable from the bundle before calling back.
 */
package no.calvadex.app.feature.ticket.purchase.traveller

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment

@Suppress("DEPRECATION")
fun Fragment.setTravellerResultListener(listener: (TicketPurchaseTravellerSelectionResult) -> Unit) {
    // The listener is bound to viewLifecycleOwner, so it only runs while the view exists.
    parentFragmentManager.setFragmentResultListener(
        TicketPurchaseTravellerSelectionFragmentModal.RESULT_KEY,
        viewLifecycleOwner,
    ) { _, bundle -> bundle.dispatchResult(listener) }
}

/**
 * From API 33 the typed getParcelable is used, and older versions use a safe cast instead. A
 * missing or wrongly typed value skips the listener.
 */
private fun Bundle.dispatchResult(listener: (TicketPurchaseTravellerSelectionResult) -> Unit) {
    val bundle = this
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        bundle.getParcelable(
            TicketPurchaseTravellerSelectionFragmentModal.RESULT_KEY,
            TicketPurchaseTravellerSelectionResult::class.java,
        )?.let { listener(it) }
    } else {
        (bundle.getParcelable<Parcelable>(TicketPurchaseTravellerSelectionFragmentModal.RESULT_KEY) as? TicketPurchaseTravellerSelectionResult)?.let(listener)
    }
}
