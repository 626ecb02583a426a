/*
 * Writes a DeleteCardMutation's cardId to a JSON writer as a name followed by its string value.
 */
package app.graphql.adapters

import app.graphql.DeleteCardMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object CardIdAdapter {
    @Suppress("UnusedParameter")
    fun writeCardId(
        writer: JsonWriter,
        value: DeleteCardMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        // The name goes before the value, and the writer must already be inside an open object.
        writer.name("cardId")
        StringAdapter.toJson(writer, customScalarAdapters, value.cardId)
    }
}
