/*
 * Writes a TimeAdjustments as request JSON. date is written on every call through the adapter
 * registered for DateTimeScalar, while arriveBy and walkSpeed appear only when their Optional is
 * Present. The object is never read back, so fromJson throws.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.TimeAdjustments

object RouteTimeInputAdapter : Adapter<TimeAdjustments> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeAdjustments {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeAdjustments) {
        writer.name("date")
        // There is no nullable() wrapper here, so date is treated as required and passed straight
        // to the registered scalar adapter, which is typed as Any.
        customScalarAdapters.responseAdapterFor<Any>(DateTimeScalar.type).toJson(writer, customScalarAdapters, value.date)
        if (value.arriveBy is Optional.Present) {
            writer.name("arriveBy")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.arriveBy)
        }
        // walkSpeed may be Present(null), which NullableDoubleAdapter writes as JSON null; Absent
        // drops the key.
        if (value.walkSpeed is Optional.Present) {
            writer.name("walkSpeed")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.walkSpeed)
        }
    }
}
