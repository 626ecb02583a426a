/*
 * Writes the variables of ZonesBetweenQuery as named entries into an already open JSON object.
 * fromZone and toZones are always written, and alreadyCoveredZones only when it is present.
 */
package app.graphql.adapters

import app.graphql.ZonesBetweenQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

public object ZoneInputAdapter {
    public fun writeZoneInput(
        writer: com.apollographql.apollo.api.json.JsonWriter,
        value: ZonesBetweenQuery,
        customScalarAdapters: CustomScalarAdapters,
        assumeOptional: Boolean,
    ) {
        writer.name("fromZone")
        (
            StringAdapter
        ).toJson(writer, customScalarAdapters, value.fromZone)
        // toZones goes through StringAdapter, so it is written as a single string value.
        writer.name("toZones")
        (
            StringAdapter
        ).toJson(writer, customScalarAdapters, value.toZones)
        val coveredZones = value.alreadyCoveredZones
        // Optional inputs are only written when present
        if (coveredZones is Optional.Present) {
            // nullable() applies to the list, so Present(null) writes "alreadyCoveredZones": null,
            // while Present(listOf("a","b")) writes a two-element array.
            writer.name("alreadyCoveredZones")
            (
                StringAdapter.list().nullable().present()
            ).toJson(writer, customScalarAdapters, coveredZones)
        }
    }
}
