/*
 * Parcelable outcome of traveller selection: the chosen passenger inputs plus the
 * purchase-for-others flag, with @Parcelize generating the parcel code.
 */
package no.calvadex.app.feature.ticket.purchase.traveller

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import no.calvadex.lib.data.ticketV2.model.PassengerInput

@Parcelize
data class TicketPurchaseTravellerSelectionResult(
    val passengers: List<PassengerInput>,
    val purchaseForOthersSelected: Boolean,
) : Parcelable
