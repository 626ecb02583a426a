/*
 * Lets a fragment receive the selection published by the zone dialog. It listens on the same
 * parent fragment manager under ZONE_RESULT_KEY, reads the Parcelable with the getParcelable call
 * that suits the API level, and calls back only when a selection is found.
 */
package no.calvadex.app.feature.ticket.purchase.zonev2

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * This needs viewLifecycleOwner, so call it after the view exists. Results arrive only while that
 * lifecycle is started.
 */
fun Fragment.setOnTicketZoneResultListener(listener: (FromToZonePairWithZoneList) -> Unit) {
    parentFragmentManager.setFragmentResultListener(
        TicketPurchaseZoneSelectionFragmentModal.ZONE_RESULT_KEY,
        viewLifecycleOwner,
    ) { _, bundle ->
        bundle.deliverTicketZoneResult(listener)
    }
}

private fun Bundle.deliverTicketZoneResult(onZoneResult: (FromToZonePairWithZoneList) -> Unit) {
    val result = deliverResultCompat()
    if (result != null) {
        onZoneResult(result)
    }
}

/**
 * API 33 and later use the typed overload. Older versions use a safe cast. Both return null when
 * the value is missing or has another type.
 */
private fun Bundle.deliverResultCompat(): FromToZonePairWithZoneList? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(TicketPurchaseZoneSelectionFragmentModal.ZONE_RESULT_KEY, FromToZonePairWithZoneList::class.java)
    } else {
        getParcelable(TicketPurchaseZoneSelectionFragmentModal.ZONE_RESULT_KEY) as? FromToZonePairWithZoneList
    }
