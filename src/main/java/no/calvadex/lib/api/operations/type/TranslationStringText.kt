/*
 * Supplies the LocalizedText object type, and its BuilderFactory companion creates a
 * LocalizedTextBuilder from the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class LocalizedTextType {
  companion object : BuilderFactory<LocalizedTextBuilder> {
    val type: ObjectType = ObjectType.Builder("LocalizedText").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters):
        no.calvadex.lib.api.operations.type.LocalizedTextBuilder =
        no.calvadex.lib.api.operations.type.LocalizedTextBuilder(
            customScalarAdapters)
  }
}
