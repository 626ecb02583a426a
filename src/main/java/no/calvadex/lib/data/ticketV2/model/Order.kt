/*
 * Holds an order with its price, payment details, tickets, optional vehicle rental and returns,
 * and turns it into an Android Parcel and back. writeToParcel writes the fields in a fixed
 * sequence, and the Parcel constructor reads them in that same sequence, so the two must always
 * change together. Nested Price, Ticket, VehicleRental and Return values are written inline by
 * their own writeToParcel and rebuilt through their CREATORs. Each list is written as its size
 * followed by its items.
 */
package no.calvadex.lib.data.ticketV2.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import gq.OrderStatus
import no.calvadex.lib.data.vehiclerental.model.VehicleRental
import os.Timestamp

@Keep
data class Order(
    val id: String,
    val status: OrderStatus,
    val price: Price,
    val orderRequestedDate: Timestamp,
    val paymentRef: String,
    val displayId: String,
    val paymentMaskedNumber: String?,
    val paymentMethod: String?,
    val paidDate: Timestamp?,
    val tickets: List<Ticket>,
    val vehicleRental: VehicleRental?,
    val orderReturns: List<Return>
) : Parcelable {
    // Falls back to the requested date while the order is not paid
    val purchaseDate = paidDate ?: orderRequestedDate

    /**
     * Reads fields in the exact order writeToParcel writes them. The !! on required strings throws
     * if a null was stored there, and valueOf throws if the stored status name no longer matches
     * an enum constant.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        OrderStatus.valueOf(source.readString()!!),
        Price.CREATOR.createFromParcel(source),
        source.readSerializable() as Timestamp,
        source.readString()!!,
        source.readString()!!,
        source.readString(),
        source.readString(),
        source.readSerializable() as Timestamp?,
        List(source.readInt()) { Ticket.CREATOR.createFromParcel(source) },
        if (source.readInt() == 0) null else VehicleRental.CREATOR.createFromParcel(source),
        List(source.readInt()) { Return.CREATOR.createFromParcel(source) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        // Stores the enum by name, so renaming a constant breaks parcels that hold the old name.
        writeString(status.name)
        price.writeToParcel(this, flags)
        writeSerializable(orderRequestedDate)
        writeString(paymentRef)
        writeString(displayId)
        writeString(paymentMaskedNumber)
        writeString(paymentMethod)
        writeSerializable(paidDate)
        // The count comes first so the reader knows how many ticket bodies follow. For example,
        // two tickets give the int 2 and then two bodies, while an empty list gives 0 and nothing
        // after it.
        writeInt(tickets.size)
        for (ticket in tickets) {
            ticket.writeToParcel(this, flags)
        }
        // A leading flag marks whether a rental follows
        if (vehicleRental == null) {
            writeInt(0)
        } else {
            writeInt(1)
            vehicleRental.writeToParcel(this, flags)
        }
        // Returns use the same layout of count then items, and they are last in the parcel.
        writeInt(orderReturns.size)
        for (orderReturn in orderReturns) {
            orderReturn.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            override fun createFromParcel(source: Parcel): Order = Order(source)
            override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
        }
    }

    /**
     * Records one credit against the order: when it was credited, its id, a description and the
     * amount, parcelled in that order.
     */
    @Keep
    data class Return(
        val creditedAt: Timestamp,
        val returnId: String,
        val description: String,
        val creditAmount: Price
    ) : Parcelable {

        /**
         * Reads in the same order that writeToParcel of Return writes.
         */
        constructor(source: Parcel) : this(
            source.readSerializable() as Timestamp,
            source.readString()!!,
            source.readString()!!,
            Price.CREATOR.createFromParcel(source)
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeSerializable(creditedAt)
            writeString(returnId)
            writeString(description)
            creditAmount.writeToParcel(this, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Return> = object : Parcelable.Creator<Return> {
                override fun createFromParcel(source: Parcel): Return = Return(source)
                override fun newArray(size: Int): Array<Return?> = arrayOfNulls(size)
            }
        }
    }
}
