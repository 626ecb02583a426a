/*
 * Writes the mutation's activateInput variable as one named entry, so the caller must already have
 * a JSON object open on the writer.
 */
package app.graphql.adapters

import app.api.adapters.DeviceInputAdapter2
import app.graphql.ActivateEnturIDBKeysMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

public object ActivateInputAdapter {
    public fun writeActivateInput(
        writer: com.apollographql.apollo.api.json.JsonWriter,
        value: ActivateEnturIDBKeysMutation,
        customScalarAdapters: CustomScalarAdapters,
        assumeOptional: Boolean,
    ) {
        // obj() makes DeviceInputAdapter2 write the input as a nested JSON object under this name.
        writer.name("activateInput")
        (
            DeviceInputAdapter2.obj()
        ).toJson(writer, customScalarAdapters, value.activateInput)
    }
}
