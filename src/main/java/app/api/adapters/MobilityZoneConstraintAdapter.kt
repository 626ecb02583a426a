/*
 * Maps MobilityZoneConstraint between the enum and its GraphQL string: fromJson resolves the read
 * string through fromRawValue, and toJson writes rawValue.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object MobilityZoneConstraintAdapter : Adapter<no.calvadex.lib.api.operations.type.MobilityZoneConstraint> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): no.calvadex.lib.api.operations.type.MobilityZoneConstraint {
        // fromJson needs a JSON string at this position; a null throws at !!, and the lookup of
        // the enum is left entirely to fromRawValue.
        val rawValue = reader.nextString()!!
        return no.calvadex.lib.api.operations.type.MobilityZoneConstraint.fromRawValue(rawValue)
    }

    override fun toJson(
        writer: JsonWriter, 
        customScalarAdapters: CustomScalarAdapters, 
        value: no.calvadex.lib.api.operations.type.MobilityZoneConstraint
    ) {
        // rawValue is written as a JSON string with no further mapping.
        val gqlValue = value.rawValue
        writer.value(gqlValue)
    }
}
