package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

/**
 * Builder for objects of type "DemandResponsiveTransport_TripQueue".
 */
@N_2
public class TripQueueBuilder(
  customScalarAdapters: K_2,
) : C0_2<DemandResponsiveTransport_TripQueueMap>(customScalarAdapters) {
    private val titleValues: MutableMap<String, Any?> = c()

    private val descriptionValues: MutableMap<String, Any?> = c()

    init {
        g("DemandResponsiveTransport_TripQueue")
    }

    public override fun b(): DemandResponsiveTransport_TripQueueMap = DemandResponsiveTransport_TripQueueMap(c())

    /**
     * Reading a field before it is assigned throws NoSuchElementException, since getValue has no
     * default; the cast also throws if the stored value is not a String.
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
