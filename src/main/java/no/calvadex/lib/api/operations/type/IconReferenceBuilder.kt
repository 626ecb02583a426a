/*
 * Builds IconReference response maps: key is read and written through the inherited __fields map,
 * and build wraps that same map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class IconReferenceBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<IconReferenceMap>(customScalarAdapters) {
    // Stored in the builder's field map under "key".
    public var key: String by __fields

    init {
        // Preset so built maps carry the type name without callers setting it.
        __typename = "IconReference"
    }

    public override fun build(): IconReferenceMap = IconReferenceMap(__fields)
}
