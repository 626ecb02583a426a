package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class LineBuilder(
    customScalarAdapters: K_2,
) : C0_2<ReadOnlyResponseMap>(customScalarAdapters) {
    private val idValues: MutableMap<String, Any?> = c()

    private val publicCodeValues: MutableMap<String, Any?> = c()

    private val destinationDisplayValues: MutableMap<String, Any?> = c()

    private val lineColorValues: MutableMap<String, Any?> = c()

    private val authorityValues: MutableMap<String, Any?> = c()

    private val directionValues: MutableMap<String, Any?> = c()

    private val defaultTransportModeValues: MutableMap<String, Any?> = c()

    init {
        g("Line")
    }

    override fun b(): ReadOnlyResponseMap {
        return ReadOnlyResponseMap(c())
    }

    /**
     * Each getter uses getValue with no default, so reading a field before setting it throws
     * NoSuchElementException.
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

    /**
     * lineColor, authority and defaultTransportMode_v2 hold nested maps rather than plain strings.
     */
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

    /**
     * The key keeps the _v2 suffix to match the property name, while the backing map's name drops
     * it.
     */
    var defaultTransportMode_v2: TransportModeDetailsMap
        get() = defaultTransportModeValues.getValue("defaultTransportMode_v2") as TransportModeDetailsMap
        set(`value`) {
            defaultTransportModeValues["defaultTransportMode_v2"] = `value`
        }
}
