/*
 * Writes the test push mutation's variables. Each Optional field is emitted only when it is
 * Present, and notificationTopicId is always written as a required string.
 */
package app.graphql.adapters

import app.api.adapters.KeyValueAdapter
import app.api.adapters.KeyValueInputAdapter
import app.graphql.SendTestPushMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object NotificationInputAdapter {
    fun write(writer: JsonWriter, value: SendTestPushMutation, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        // A Present value that holds null still writes the name with a JSON null, whereas Absent
        // writes nothing.
        if (value.titleKey is Optional.Present) {
            writer.name("titleKey")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.titleKey)
        }
        if (value.titleArgs is Optional.Present) {
            writer.name("titleArgs")
            // titleArgs and bodyArgs use KeyValueAdapter, while data uses KeyValueInputAdapter. In
            // both cases each list element is written as its own object through obj(false).
            KeyValueAdapter.obj(false).list().nullable().present().toJson(writer, customScalarAdapters, value.titleArgs)
        }
        if (value.bodyKey is Optional.Present) {
            writer.name("bodyKey")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.bodyKey)
        }
        if (value.bodyArgs is Optional.Present) {
            writer.name("bodyArgs")
            KeyValueAdapter.obj(false).list().nullable().present().toJson(writer, customScalarAdapters, value.bodyArgs)
        }
        // notificationTopicId is not wrapped in Optional, so it is written on every call and goes
        // through the non-null StringAdapter.
        writer.name("notificationTopicId")
        StringAdapter.toJson(writer, customScalarAdapters, value.notificationTopicId)
        if (value.data is Optional.Present) {
            writer.name("data")
            KeyValueInputAdapter.obj(false).list().nullable().present().toJson(writer, customScalarAdapters, value.data)
        }
    }
}
