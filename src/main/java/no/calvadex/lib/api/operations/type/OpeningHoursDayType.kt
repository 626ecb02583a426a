/*
 * Builds a DemandResponsiveTransport_OpeningHoursDayMap from two string fields, from and to, that
 * are stored in the inherited __fields map. The typename is set once at construction, and build
 * wraps the map as it stands.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class OpeningHoursDayType(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<DemandResponsiveTransport_OpeningHoursDayMap>(customScalarAdapters) {
    /**
     * This map and toValues are both the same __fields map, so each value set here is what build
     * passes on.
     */
    private val fromValues: MutableMap<String, Any?> = __fields

    private val toValues: MutableMap<String, Any?> = __fields

    /**
     * getValue throws NoSuchElementException if "from" was never assigned, so read it only after
     * setting it.
     */
    public var from: String
        get() = fromValues.getValue("from") as String
        set(`value`) {
            fromValues["from"] = value
        }

    public var to: String
        get() = toValues.getValue("to") as String
        set(`value`) {
            toValues["to"] = value
        }

    init {
        // Setting the typename here puts it in place before the caller's block fills the fields.
        __typename = "DemandResponsiveTransport_OpeningHoursDay"
    }

    override fun build(): DemandResponsiveTransport_OpeningHoursDayMap = DemandResponsiveTransport_OpeningHoursDayMap(__fields)
}
