package app.graphql.adapters

import U1.h_2
import app.graphql.UnsubscribeFromTopicMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.b_2

internal object NotificationTopicIdAdapter {
    /**
     * Writes only notificationTopicId; withDefaults is not read, since nothing here is optional.
     */
    fun write(writer: h_2, value: UnsubscribeFromTopicMutation, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.Q1("notificationTopicId")
        b_2.a.toJson(writer, customScalarAdapters, value.notificationTopicId)
    }
}
