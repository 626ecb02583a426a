package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.ObjectBuilder

@N_2
public class IllustrationReferenceBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<IllustrationReference>(customScalarAdapters) {
    init {
        __typename = "IllustrationReference"
    }

    /**
     * This class adds no fields of its own, so __fields holds only __typename and whatever the
     * base puts there.
     */
    override fun build(): IllustrationReference = IllustrationReference(__fields)
}
