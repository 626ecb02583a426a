/*
 * Bundles a ticket's activation-date selection, time bounds and optional warning into one
 * parcelable value.
 */
package no.calvadex.app.feature.ticket.activation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import no.calvadex.app.common.extensions.EpochMillisecondUTC

@Parcelize
data class TicketActivationDateArgs(
    val ticketId: String?,
    val activationSelection: TicketActivationDateSelection,
    val timeMax: EpochMillisecondUTC,
    val timeMin: EpochMillisecondUTC,
    val warningMessage: String?,
) : Parcelable
