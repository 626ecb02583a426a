package no.calvadex.lib.api.operations.type

import app.api.adapters.EnumAdapterNine
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.r_2

@N_2
class PassengerQuery(customScalarAdapters: K_2) : C0_2<Passenger>(customScalarAdapters) {
    var passengerType: PassengerType by r_2(EnumAdapterNine)

    private val passengerTypeTextMap: MutableMap<String, Any?> = c()
    private val numberOfPassengersMap: MutableMap<String, Any?> = c()

    /**
     * Reading this before any assignment throws NoSuchElementException even though the type is
     * nullable; assigning null stores a null entry.
     */
    var passengerTypeText: TextMap? by passengerTypeTextMap

    /**
     * The key is "numberOfPassengers", and reading it unset throws.
     */
    var numberOfPassengers: Int by numberOfPassengersMap

    init {
        g("Passenger")
    }

    override fun b(): Passenger = Passenger(c())
}
