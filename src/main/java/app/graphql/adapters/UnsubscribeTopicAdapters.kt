package app.graphql.adapters

import U1.f_2
import U1.h_2
import app.graphql.UnsubscribeFromTopicMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.g_2

internal object UnsubscribeTopicAdapters {
    object UnsubscribeFromNotificationTopicAdapter : Adapter<UnsubscribeFromTopicMutation.Data> {
        val responseNames = listOf("unsubscribeFromNotificationTopic")

        override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters): UnsubscribeFromTopicMutation.Data {
            var unsubscribeFromNotificationTopic: String? = null
            while (true) {
                // Branch 0 matches responseNames[0]; any other result of J3 ends the loop, so the
                // list order and the branches must agree.
                when (reader.J3(responseNames)) {
                    0 -> unsubscribeFromNotificationTopic = b_2.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A field that never appeared is not left null: g_2.d gets the field name instead.
            return UnsubscribeFromTopicMutation.Data(
                unsubscribeFromNotificationTopic = unsubscribeFromNotificationTopic
                    ?: g_2.d(reader, "unsubscribeFromNotificationTopic")
            )
        }

        /**
         * Writes the single field under the same name the reader matches on.
         */
        override fun toJson(writer: h_2, customScalarAdapters: CustomScalarAdapters, value: UnsubscribeFromTopicMutation.Data) {
            writer.Q1("unsubscribeFromNotificationTopic")
            b_2.a.toJson(writer, customScalarAdapters, value.unsubscribeFromNotificationTopic)
        }
    }
}
