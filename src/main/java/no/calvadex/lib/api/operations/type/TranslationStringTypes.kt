/*
 * Declares the TranslationString union of its text and locale types, with a companion builder
 * factory that returns a new PlainQuery for the given adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType

public class TranslationStringTypes {
  public companion object TranslationStringCompanion : BuilderFactory<PlainQuery> {
    /**
     * The union name is followed by every object type that may appear in its place.
     */
    public val TranslationStringType: UnionType = UnionType("TranslationString", TranslationStringText.type,
        TranslationStringLocale.type)

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PlainQuery =
        PlainQuery(customScalarAdapters)
  }
}
