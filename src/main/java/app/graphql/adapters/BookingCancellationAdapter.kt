package app.graphql.adapters

import U1.h_2
import app.graphql.CancelDrtBookingMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.b_2

internal object BookingCancellationAdapter {
    /**
     * Writes the mutation's variables; id is always written.
     */
    fun write(writer: h_2, value: CancelDrtBookingMutation, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.Q1("id")
        b_2.a.toJson(writer, customScalarAdapters, value.id)
        // An absent cancelledDuringBooking is left out, unless withDefaults is set, in which case
        // false is written in its place.
        if (value.cancelledDuringBooking is Optional.Present) {
            writer.Q1("cancelledDuringBooking")
            b_2.j(b_2.l).toJson(writer, customScalarAdapters, value.cancelledDuringBooking)
        } else if (withDefaults) {
            writer.Q1("cancelledDuringBooking")
            b_2.m.toJson(writer, customScalarAdapters, false)
        }
    }
}
