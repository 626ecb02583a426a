/*
 * Builds a Board with the GraphQL type name "PickupTicket" from values assigned through its
 * properties. All map fields alias the inherited __fields, so each property lands in one shared
 * map keyed by its own name, and build() passes that map to Board. pickupExpirationDate passes
 * through the nullable DateTime scalar adapter and ticketType through ChannelAdapter, while the
 * other properties are stored as given. Reading a property that was never assigned throws.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.ChannelAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import java.time.OffsetDateTime
import com.apollographql.apollo.api.nullable

@DataBuilderDsl
public class PickupTicketBuilder(customScalarAdapters: CustomScalarAdapters) :
	ObjectBuilder<Board>(customScalarAdapters)
{
	private val idValues: MutableMap<String, Any?> = __fields

	private val pickupCodeValues: MutableMap<String, Any?> = __fields

	private val pickupExpirationDateAdapter: BuilderProperty<OffsetDateTime?> =
		BuilderProperty((customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type)).nullable())

	private val orderIdValues: MutableMap<String, Any?> = __fields

	/**
	 * ticketType passes through ChannelAdapter on write and read rather than being stored as
	 * given.
	 */
	private val ticketTypeAdapter: BuilderProperty<TicketType2> = BuilderProperty(ChannelAdapter)

	private val ticketTypeTextValues: MutableMap<String, Any?> = __fields

	private val passengersValues: MutableMap<String, Any?> = __fields

	private val zoneListValues: MutableMap<String, Any?> = __fields

	private val validAllZonesValues: MutableMap<String, Any?> = __fields

	init {
		__typename = "PickupTicket"
	}

	/**
	 * Board receives the shared __fields map, which holds whatever properties have been assigned
	 * so far.
	 */
	override fun build() = Board(__fields)

	/**
	 * The key is the property name "id", taken from the property reference at compile time, so
	 * renaming the property also renames the stored field.
	 */
	public var id: String
		get() = idValues.getValue(::id.name) as String
		set(`value`) {
			idValues[::id.name] = value
		}

	public var orderId: String
		get() = orderIdValues.getValue(::orderId.name) as String
		set(`value`) {
			orderIdValues[::orderId.name] = value
		}

	/**
	 * The cast to List<Passenger> is unchecked. A wrong element type only shows up when an
	 * element is used.
	 */
	public var passengers: List<Passenger>
		get() = passengersValues.getValue(::passengers.name) as List<Passenger>
		set(`value`) {
			passengersValues[::passengers.name] = value
		}

	public var pickupCode: String?
		get() = pickupCodeValues.getValue(::pickupCode.name) as String?
		set(`value`) {
			pickupCodeValues[::pickupCode.name] = value
		}

	public var pickupExpirationDate: OffsetDateTime?
		get() = pickupExpirationDateAdapter.getValue(this, ::pickupExpirationDate)
		set(`value`) {
			pickupExpirationDateAdapter.setValue(this, ::pickupExpirationDate, value)
		}

	public var ticketType: TicketType2
		get() = ticketTypeAdapter.getValue(this, ::ticketType)
		set(`value`) {
			ticketTypeAdapter.setValue(this, ::ticketType, value)
		}

	public var ticketTypeText: TextMap?
		get() = ticketTypeTextValues.getValue(::ticketTypeText.name) as TextMap?
		set(`value`) {
			ticketTypeTextValues[::ticketTypeText.name] = value
		}

	public var zoneList: List<Zone2>
		get() = zoneListValues.getValue(::zoneList.name) as List<Zone2>
		set(`value`) {
			zoneListValues[::zoneList.name] = value
		}

	/**
	 * The Boolean cast throws if validAllZones was never set or holds a non-Boolean value, so
	 * there is no false default.
	 */
	public var validAllZones: Boolean
		get() = validAllZonesValues.getValue(::validAllZones.name) as Boolean
		set(`value`) {
			validAllZonesValues[::validAllZones.name] = value
		}
}
