package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

/**
 * Opening hours of a mobility service.
 */
@N_2
class MobilityServiceOpeningHours(customScalarAdapters: CustomScalarAdapters) : C0_2<MobilityServiceOpeningHoursMap>(customScalarAdapters) {
    init {
        g("MobilityServiceOpeningHours")
    }

    override fun b(): MobilityServiceOpeningHoursMap = MobilityServiceOpeningHoursMap(
        c(),
    )

    /**
     * start and end are non-null plain strings stored exactly as given. No time format or ordering
     * between them is checked here.
     */
    private val startCache: MutableMap<String, Any?> = c()
    /**
     * Start of opening hours.
     */
    val start: String
        get() = startCache.getValue("start") as String
    fun setStart(start: String) {
        startCache["start"] = start
    }

    /**
     * Reading end before setEnd throws NoSuchElementException from getValue, and the same holds
     * for start.
     */
    private val endCache: MutableMap<String, Any?> = c()
    /**
     * End of opening hours.
     */
    val end: String
        get() = endCache.getValue("end") as String
    fun setEnd(end: String) {
        endCache["end"] = end
    }
}
