/*
 * The companion exposes the FeedbackOption object type and, as its builder factory, creates a
 * FeedbackOptionBuilder that uses the supplied scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class FeedbackOptionType {
  companion object : BuilderFactory<FeedbackOptionBuilder> {
    val type: ObjectType = ObjectType.Builder("FeedbackOption").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): FeedbackOptionBuilder = FeedbackOptionBuilder(customScalarAdapters)
  }
}
