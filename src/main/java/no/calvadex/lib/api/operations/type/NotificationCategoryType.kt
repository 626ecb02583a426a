package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

internal class NotificationCategoryType {
  companion object : q_2<NotificationCategoryType2> {
    val type: F0_2 = F0_2.a_2("NotificationCategory").a()

    /**
     * Each call returns a new instance wrapping the adapters passed in.
     */
    override fun a(customScalarAdapters: K_2): NotificationCategoryType2 =
        NotificationCategoryType2(customScalarAdapters)
  }
}
