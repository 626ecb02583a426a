/*
 * Builds a DestinationsOutputMap for data builders: to and from are stored in the shared __fields
 * map under their property names, and build() wraps that map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class DestinationsOutputBuilder(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<DestinationsOutputMap>(customScalarAdapters) {
    init {
        // Set here so every built map carries its type name, even when no field is assigned.
        __typename = "DestinationsOutput"
    }

    private val toValues: MutableMap<String, Any?> = __fields

    public var to: DestinationOutputMap? by toValues

    private val fromValues: MutableMap<String, Any?> = __fields

    public var from: DestinationOutputMap? by fromValues

    override fun build(): DestinationsOutputMap =
        DestinationsOutputMap(
            __fields,
        )
}
