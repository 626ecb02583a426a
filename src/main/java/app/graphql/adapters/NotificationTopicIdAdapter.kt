/*
 * Writes the topic unsubscribe mutation's single variable, notificationTopicId, as a string field
 * of the variables object the caller has begun.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.UnsubscribeFromTopicMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter

internal object NotificationTopicIdAdapter {
    fun write(writer: JsonWriter, value: UnsubscribeFromTopicMutation, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.name("notificationTopicId")
        StringAdapter.toJson(writer, customScalarAdapters, value.notificationTopicId)
    }
}
