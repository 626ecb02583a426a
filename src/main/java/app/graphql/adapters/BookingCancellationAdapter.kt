/*
 * Writes the variables of the booking cancellation mutation as JSON object fields: id always, and
 * cancelledDuringBooking depending on whether it is set and whether defaults are requested.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.CancelDrtBookingMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.present

internal object BookingCancellationAdapter {
    fun write(writer: JsonWriter, value: CancelDrtBookingMutation, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        // Present(null) writes null and Present(true) writes true; an Absent value writes false
        // only when withDefaults is true, and otherwise the key is left out.
        if (value.cancelledDuringBooking is Optional.Present) {
            writer.name("cancelledDuringBooking")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.cancelledDuringBooking)
        } else if (withDefaults) {
            writer.name("cancelledDuringBooking")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, false)
        }
    }
}
