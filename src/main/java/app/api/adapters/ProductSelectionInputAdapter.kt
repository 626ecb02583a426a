/*
 * Serializes a TicketOfferV3Input into request JSON. Each product goes to
 * ProductQuantityInputAdapter, and the activation date goes to whatever adapter
 * customScalarAdapters holds for DateTimeISOType. products, zoneIdFrom and zoneIdList are written
 * on every call; each other field is written only when its Optional is Present. fromJson throws,
 * because this type is only ever sent.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import no.calvadex.lib.api.operations.type.DateTimeISOType
import no.calvadex.lib.api.operations.type.TicketOfferV3Input

object ProductSelectionInputAdapter : Adapter<TicketOfferV3Input> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketOfferV3Input {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketOfferV3Input) {
        writer.name("products")
        // obj() adds the braces that ProductQuantityInputAdapter leaves out around each entry, and
        // list() wraps the entries in an array, so two products become [{...},{...}].
        ProductQuantityInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.products)
        writer.name("zoneIdFrom")
        StringAdapter.toJson(writer, customScalarAdapters, value.zoneIdFrom)
        // Optional.Absent omits the zoneIdTo key altogether, while Present(null) writes
        // "zoneIdTo": null. Every Optional field below follows the same pattern.
        if (value.zoneIdTo is Optional.Present) {
            writer.name("zoneIdTo")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.zoneIdTo)
        }
        writer.name("zoneIdList")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.zoneIdList)
        if (value.activationDate is Optional.Present) {
            writer.name("activationDate")
            // The OffsetDateTime adapter is looked up in customScalarAdapters by DateTimeISOType.
            // nullable() then lets Present(null) through as JSON null, and present() unwraps the
            // Optional that the check above proved to be Present.
            customScalarAdapters.responseAdapterFor<java.time.OffsetDateTime>(DateTimeISOType.type).nullable().present().toJson(
                writer,
                customScalarAdapters,
                value.activationDate
            )
        }
        if (value.extendTicketId is Optional.Present) {
            writer.name("extendTicketId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.extendTicketId)
        }
        if (value.isPickup is Optional.Present) {
            writer.name("isPickup")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isPickup)
        }
        if (value.travelCardId is Optional.Present) {
            writer.name("travelCardId")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.travelCardId)
        }
    }
}
