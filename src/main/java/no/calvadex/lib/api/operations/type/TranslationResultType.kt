/*
 * Exposes the "TranslationResult" object type and a factory for its builder through the companion.
 * The ObjectType is built once with the companion and type always returns that instance, while
 * newBuilder makes a new TranslationResultAdapter on each call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

public class TranslationResultType {
  public companion object : BuilderFactory<TranslationResultAdapter> {
    private val translationResultType: ObjectType =
        ObjectType.Builder("TranslationResult").build()

    public val type: ObjectType
      get() = translationResultType

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters):
        TranslationResultAdapter = TranslationResultAdapter(customScalarAdapters)
  }
}
