/*
 * Exposes the Text object type and a factory that makes TextBuilder instances, so generic builder
 * code can create Text data from given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

public class TextFragment {
  public companion object : BuilderFactory<TextBuilder> {
    public val type: ObjectType = ObjectType.Builder("Text").build()

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TextBuilder =
        TextBuilder(customScalarAdapters)
  }
}
