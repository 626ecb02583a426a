/*
 * Writes the featureId variable of RemoveEarlyAccessUserMutation as a single string key and value
 * inside a JSON object the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.RemoveEarlyAccessUserMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

internal object FeatureIdInputAdapter {
    fun write(writer: JsonWriter, value: RemoveEarlyAccessUserMutation, customScalarAdapters: CustomScalarAdapters, toto: Boolean) {
        writer.name("featureId")
        StringAdapter.toJson(writer, customScalarAdapters, value.featureId)
    }
}
