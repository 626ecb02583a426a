/*
 * Holds the NotificationCategory object type, and its companion acts as a BuilderFactory for
 * NotificationCategoryBuilder.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class NotificationCategoryType {
  companion object : BuilderFactory<NotificationCategoryBuilder> {
    val type: ObjectType = ObjectType.Builder("NotificationCategory").build()

    /**
     * Each call builds a new builder bound to the caller's adapters, so separate builds keep no
     * shared state.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): NotificationCategoryBuilder =
        NotificationCategoryBuilder(customScalarAdapters)
  }
}
