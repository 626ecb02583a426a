/*
 * Builds an IllustrationReference with no typed properties: it only fixes the type name, and
 * build() wraps whatever raw fields the base builder holds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class IllustrationReferenceBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<IllustrationReference>(customScalarAdapters) {
    init {
        __typename = "IllustrationReference"
    }

    override fun build(): IllustrationReference = IllustrationReference(__fields)
}
