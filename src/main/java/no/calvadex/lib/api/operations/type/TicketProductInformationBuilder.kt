/*
 * Builds TicketProductInformationData by filling the inherited __fields map. Plain properties read
 * and write that map through getValue and key assignment, startDate is delegated to a nullable
 * BuilderProperty that uses the DateTimeISO scalar adapter, and build passes the whole map to the
 * data class. The typename is set at construction, so it is already present when build runs.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.nullable
import java.time.OffsetDateTime

@DataBuilderDsl
class TicketProductInformationBuilder(
    customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<TicketProductInformationData>(customScalarAdapters) {
    /**
     * This and the other Values maps are all the same __fields object, so every property lands in
     * one map under its own key.
     */
    private val ticketTypeValues: MutableMap<String, Any?> = __fields

    private val readableTicketTypeValues: MutableMap<String, Any?> = __fields

    private val passengerValues: MutableMap<String, Any?> = __fields

    private val zoneListValues: MutableMap<String, Any?> = __fields

    private val validAllZonesValues: MutableMap<String, Any?> = __fields

    /**
     * The adapter is looked up once per builder from the supplied adapters, and nullable() lets
     * startDate hold null.
     */
    private val startDateValue: BuilderProperty<OffsetDateTime?> =
        BuilderProperty(customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).nullable())

    private val changeStartDateAllowedValues: MutableMap<String, Any?> = __fields

    public var ticketType: String
        get() = ticketTypeValues.getValue("ticketType") as String
        set(internalValue) {
            ticketTypeValues["ticketType"] = internalValue
        }

    public var readableTicketType: ProductTextMap
        get() = readableTicketTypeValues.getValue("readableTicketType") as ProductTextMap
        set(internalValue) {
            readableTicketTypeValues["readableTicketType"] = internalValue
        }

    /**
     * The cast is unchecked, so element types are not verified on read; reading before assignment
     * throws because the key is absent.
     */
    public var passengers: List<Passenger>
        get() = passengerValues.getValue("passengers") as List<Passenger>
        set(internalValue) {
            passengerValues["passengers"] = internalValue
        }

    public var zoneList: List<Zone3>
        get() = zoneListValues.getValue("zoneList") as List<Zone3>
        set(internalValue) {
            zoneListValues["zoneList"] = internalValue
        }

    public var validAllZones: Boolean
        get() = validAllZonesValues.getValue("validAllZones") as Boolean
        set(internalValue) {
            validAllZonesValues["validAllZones"] = internalValue
        }

    public var startDate: OffsetDateTime? by startDateValue

    public var changeStartDateAllowed: Boolean
        get() = changeStartDateAllowedValues.getValue("changeStartDateAllowed") as Boolean
        set(internalValue) {
            changeStartDateAllowedValues["changeStartDateAllowed"] = internalValue
        }

    init {
        __typename = "TicketProductInformation"
    }

    /**
     * Non-null fields that were never set are simply absent from the map passed here.
     */
    override fun build(): TicketProductInformationData = TicketProductInformationData(__fields)
}
