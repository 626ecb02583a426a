package app.graphql.adapters

import U1.h_2
import app.graphql.ParkingPictureUrlQuery
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.b_2

object RentalReferenceAdapter {
    fun write(
        writer: h_2,
        value: ParkingPictureUrlQuery,
        customScalarAdapters: K_2,
        withDefaults: Boolean,
    ) {
        // The only variable written is rentalId, under that exact key.
        writer.Q1("rentalId")
        b_2.a.b(writer, customScalarAdapters, value.rentalId)
    }
}
