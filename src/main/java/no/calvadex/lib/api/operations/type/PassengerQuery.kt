/*
 * Fills a Passenger through a DSL builder whose fields all land in the inherited __fields map.
 * passengerType goes through PassengerType3Adapter, while the text and the count are stored
 * directly through Kotlin map delegation.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.PassengerType3Adapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty

@DataBuilderDsl
class PassengerQuery(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Passenger>(customScalarAdapters) {
    var passengerType: PassengerType3 by BuilderProperty(PassengerType3Adapter)

    /**
     * Both maps are the same object as __fields, so each delegated property reads and writes the
     * key named after it, such as numberOfPassengers.
     */
    private val passengerTypeTextMap: MutableMap<String, Any?> = __fields
    private val numberOfPassengersMap: MutableMap<String, Any?> = __fields

    var passengerTypeText: TextMap? by passengerTypeTextMap

    /**
     * Reading this before it is assigned throws NoSuchElementException, because the key is absent.
     */
    var numberOfPassengers: Int by numberOfPassengersMap

    init {
        __typename = "Passenger"
    }

    override fun build(): Passenger = Passenger(__fields)
}
