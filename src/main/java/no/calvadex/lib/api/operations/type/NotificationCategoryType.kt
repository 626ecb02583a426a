package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class NotificationCategoryType {
  companion object : BuilderFactory<NotificationCategoryType2> {
    val type: ObjectType = ObjectType.Builder("NotificationCategory").build()

    /**
     * Each call returns a new instance wrapping the adapters passed in.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): NotificationCategoryType2 =
        NotificationCategoryType2(customScalarAdapters)
  }
}
