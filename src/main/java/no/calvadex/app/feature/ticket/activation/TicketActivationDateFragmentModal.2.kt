package no.calvadex.app.feature.ticket.activation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment

/**
 * Listens on the parent fragment manager under the key the modal posts to. It is bound to the view
 * lifecycle, so call it only while the view exists.
 */
fun Fragment.setTicketActivationListener(listener: (TicketActivationDateSelection) -> Unit) {
    parentFragmentManager.setFragmentResultListener(
        "TICKET_ACTIVATION_KEY",
        viewLifecycleOwner,
    ) { _, bundle ->
        val result: TicketActivationDateSelection? =
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(
                    "ChangeTicketActivationSelection",
                    TicketActivationDateSelection::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(
                    "ChangeTicketActivationSelection",
                ) as? TicketActivationDateSelection
            }
        // A missing or wrongly typed result is dropped without calling the listener.
        result?.let {
            listener.invoke(it)
        }
    }
}
