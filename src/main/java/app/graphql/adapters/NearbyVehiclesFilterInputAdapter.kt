/*
 * Writes the nearby vehicles query's variables as name/value pairs. The optional location and
 * radius are written only when set, followed by the required vendors and rentalProductTypes lists.
 */
package app.graphql.adapters

import app.api.adapters.CoordinatesInputAdapter
import app.api.adapters.VendorV2Adapter
import app.api.adapters.PaymentStatusEnumAdapter
import app.graphql.NearbyEVehiclesQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object NearbyVehiclesFilterInputAdapter {
    fun write(writer: JsonWriter, value: NearbyEVehiclesQuery, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        // Optional.Absent omits the name entirely, while Optional.Present(null) writes location
        // with a JSON null value.
        if (value.location is Optional.Present) {
            writer.name("location")
            CoordinatesInputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.location)
        }
        if (value.radius is Optional.Present) {
            writer.name("radius")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.radius)
        }
        // vendors and rentalProductTypes are written on every call, and an empty list is emitted
        // as an empty JSON array.
        writer.name("vendors")
        VendorV2Adapter.list().toJson(writer, customScalarAdapters, value.vendors)
        writer.name("rentalProductTypes")
        PaymentStatusEnumAdapter.list().toJson(writer, customScalarAdapters, value.rentalProductTypes)
    }
}
