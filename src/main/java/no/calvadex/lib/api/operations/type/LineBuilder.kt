/*
 * Collects the fields of a Line object for Apollo's data builder DSL. Each property reads and
 * writes __fields under its own key through a private alias of that map, and build wraps the same
 * map in a ReadOnlyResponseMap. A property must be set before it is read.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class LineBuilder(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ReadOnlyResponseMap>(customScalarAdapters) {
    /**
     * Each of the seven alias fields below refers to the very same map as __fields, so writes
     * through any of them land in one place.
     */
    private val idValues: MutableMap<String, Any?> = __fields

    private val publicCodeValues: MutableMap<String, Any?> = __fields

    private val destinationDisplayValues: MutableMap<String, Any?> = __fields

    private val lineColorValues: MutableMap<String, Any?> = __fields

    private val authorityValues: MutableMap<String, Any?> = __fields

    private val directionValues: MutableMap<String, Any?> = __fields

    private val defaultTransportModeValues: MutableMap<String, Any?> = __fields

    init {
        __typename = "Line"
    }

    override fun build(): ReadOnlyResponseMap {
        return ReadOnlyResponseMap(__fields)
    }

    /**
     * A read before assignment makes getValue throw NoSuchElementException, and the same holds for
     * every property below.
     */
    var id: String
        get() = idValues.getValue("id") as String
        set(`value`) {
            idValues["id"] = `value`
        }

    var publicCode: String
        get() = publicCodeValues.getValue("publicCode") as String
        set(`value`) {
            publicCodeValues["publicCode"] = `value`
        }

    var destinationDisplay: String
        get() = destinationDisplayValues.getValue("destinationDisplay") as String
        set(`value`) {
            destinationDisplayValues["destinationDisplay"] = `value`
        }

    var lineColor: LineColorMap
        get() = lineColorValues.getValue("lineColor") as LineColorMap
        set(`value`) {
            lineColorValues["lineColor"] = `value`
        }

    var authority: AuthorityMap
        get() = authorityValues.getValue("authority") as AuthorityMap
        set(`value`) {
            authorityValues["authority"] = `value`
        }

    var direction: String
        get() = directionValues.getValue("direction") as String
        set(`value`) {
            directionValues["direction"] = `value`
        }

    var defaultTransportMode_v2: TransportModeDetailsMap
        get() = defaultTransportModeValues.getValue("defaultTransportMode_v2") as TransportModeDetailsMap
        set(`value`) {
            // The key carries the _v2 suffix to match the property name rather than the alias
            // field.
            defaultTransportModeValues["defaultTransportMode_v2"] = `value`
        }
}
