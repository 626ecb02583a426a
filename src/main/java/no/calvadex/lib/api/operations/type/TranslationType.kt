/*
 * Holds the schema's Translation object type and acts as its builder factory, creating a new
 * TranslationBuilder with the supplied adapters on each newBuilder call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class TranslationType {
  companion object: BuilderFactory<TranslationBuilder> {
    val type: ObjectType = ObjectType.Builder("Translation").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TranslationBuilder = TranslationBuilder(customScalarAdapters)
  }
}
