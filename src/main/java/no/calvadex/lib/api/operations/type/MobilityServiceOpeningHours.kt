/*
 * Builds a MobilityServiceOpeningHours object by storing start and end as plain strings in
 * __fields and wrapping that map in MobilityServiceOpeningHoursMap on build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

/**
 * Opening hours of a mobility service.
 */
@DataBuilderDsl
class MobilityServiceOpeningHours(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<MobilityServiceOpeningHoursMap>(customScalarAdapters) {
    init {
        __typename = "MobilityServiceOpeningHours"
    }

    override fun build(): MobilityServiceOpeningHoursMap = MobilityServiceOpeningHoursMap(
        __fields,
    )

    private val startCache: MutableMap<String, Any?> = __fields
    /**
     * Start of opening hours.
     */
    val start: String
        get() = startCache.getValue("start") as String
    fun setStart(start: String) {
        startCache["start"] = start
    }

    /**
     * Both values are kept as given, with no parsing or check that end follows start; reading
     * either before setting it throws from Map.getValue.
     */
    private val endCache: MutableMap<String, Any?> = __fields
    /**
     * End of opening hours.
     */
    val end: String
        get() = endCache.getValue("end") as String
    fun setEnd(end: String) {
        endCache["end"] = end
    }
}
