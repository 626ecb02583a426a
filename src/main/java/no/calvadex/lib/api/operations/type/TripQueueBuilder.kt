/*
 * Collects the title and description of a trip queue into the inherited __fields map and wraps
 * that map in a DemandResponsiveTransport_TripQueueMap on build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

/**
 * Builder for objects of type "DemandResponsiveTransport_TripQueue".
 */
@DataBuilderDsl
public class TripQueueBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<DemandResponsiveTransport_TripQueueMap>(customScalarAdapters) {
    /**
     * Both private maps are the same object as __fields, so writes through either land in the map
     * that build uses.
     */
    private val titleValues: MutableMap<String, Any?> = __fields

    private val descriptionValues: MutableMap<String, Any?> = __fields

    init {
        // Set at construction, so every built map carries this typename.
        __typename = "DemandResponsiveTransport_TripQueue"
    }

    public override fun build(): DemandResponsiveTransport_TripQueueMap = DemandResponsiveTransport_TripQueueMap(__fields)

    /**
     * getValue throws if description was never assigned, and the cast fails if a non-String value
     * sits under the key.
     */
    public var description: String
        get() = descriptionValues.getValue("description") as String
        set(`value`) {
            descriptionValues.put("description", `value`)
        }

    public var title: String
        get() = titleValues.getValue("title") as String
        set(`value`) {
            titleValues.put("title", `value`)
        }
}
