/*
 * Writes the initInput variable of InitActivateIDBKeysMutation as one named entry, so the caller
 * must already have a JSON object open on the writer.
 */
package app.graphql.adapters

import app.api.adapters.AttestationTokenInputAdapter
import app.graphql.InitActivateIDBKeysMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

public object InitInputAdapter {
    public fun writeInitInput(
        writer: com.apollographql.apollo.api.json.JsonWriter,
        value: InitActivateIDBKeysMutation,
        customScalarAdapters: CustomScalarAdapters,
        assumeOptional: Boolean,
    ) {
        // obj() makes AttestationTokenInputAdapter write the input as a nested object under
        // initInput.
        writer.name("initInput")
        (
            AttestationTokenInputAdapter.obj()
        ).toJson(writer, customScalarAdapters, value.initInput)
    }
}
