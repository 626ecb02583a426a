package app.graphql.adapters

import U1.h_2
import app.api.adapters.CoordinatesInputAdapter
import app.graphql.EndVehicleRentalMutation
import com.apollographql.apollo.api.I0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.b_2

object RentalInputAdapter {
    fun write(
        writer: h_2,
        value: EndVehicleRentalMutation,
        customScalarAdapters: K_2,
        withDefaults: Boolean,
    ) {
        // rentalId is always written, and always before location.
        writer.Q1("rentalId")
        b_2.a.b(writer, customScalarAdapters, value.rentalId)
        // The location is only written when it is present
        if (value.location is I0_2.c_2) {
            // Any other location value leaves the "location" key out entirely.
            writer.Q1("location")
            b_2.j(b_2.f(b_2.h(CoordinatesInputAdapter, false, 1, null)))
                .b(writer, customScalarAdapters, value.location)
        }
    }
}
