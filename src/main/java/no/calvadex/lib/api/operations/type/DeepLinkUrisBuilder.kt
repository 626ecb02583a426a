/*
 * Collects DeepLinkUris field values into the inherited __fields map, sets the typename at
 * construction, and build wraps the collected map in a DeepLinkUrisMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@com.apollographql.apollo.api.DataBuilderDsl
class DeepLinkUrisBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<DeepLinkUrisMap>(
    customScalarAdapters,
) {
    /**
     * Stored under the key "rentalUris". Nothing in this class forces it to be set before build.
     */
    var rentalUris: ClientUrisMap by __fields

    /**
     * Nullable, so it can be set to null explicitly. Leaving it unassigned keeps the key out of
     * the map.
     */
    var storeUris: ClientUrisMap? by __fields

    init {
        __typename = "DeepLinkUris"
    }

    /**
     * Only fields assigned so far are present in the result.
     */
    override fun build(): DeepLinkUrisMap {
        return DeepLinkUrisMap(
            __fields,
        )
    }
}
