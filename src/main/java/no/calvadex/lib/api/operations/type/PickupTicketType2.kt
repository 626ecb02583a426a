package no.calvadex.lib.api.operations.type

import app.api.adapters.ChannelAdapter
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.r_2
import java.time.OffsetDateTime

@N_2
public class PickupTicketType2(customScalarAdapters: K_2) :
	C0_2<Board>(customScalarAdapters)
{
	private val idValues: MutableMap<String, Any?> = c()

	private val pickupCodeValues: MutableMap<String, Any?> = c()

	private val pickupExpirationDateAdapter: r_2<OffsetDateTime?> =
		r_2(b_2.f(customScalarAdapters.h(DateTimeScalar.type)))

	private val orderIdValues: MutableMap<String, Any?> = c()

	private val ticketTypeAdapter: r_2<TicketType2> = r_2(ChannelAdapter)

	private val ticketTypeTextValues: MutableMap<String, Any?> = c()

	private val passengersValues: MutableMap<String, Any?> = c()

	private val zoneListValues: MutableMap<String, Any?> = c()

	private val validAllZonesValues: MutableMap<String, Any?> = c()

	init {
		g("PickupTicket")
	}

	override fun b() = Board(c())

	/**
	 * Each property is stored under its own name as the key, so renaming a property also renames
	 * its key. Reading a property that was never set throws from getValue.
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
	 * The cast to List<Passenger2> is unchecked. A wrong element type only shows up when an
	 * element is used.
	 */
	public var passengers: List<Passenger2>
		get() = passengersValues.getValue(::passengers.name) as List<Passenger2>
		set(`value`) {
			passengersValues[::passengers.name] = value
		}

	/**
	 * Even nullable fields throw when they were never set. Only an explicit null assignment reads
	 * back as null.
	 */
	public var pickupCode: String?
		get() = pickupCodeValues.getValue(::pickupCode.name) as String?
		set(`value`) {
			pickupCodeValues[::pickupCode.name] = value
		}

	public var pickupExpirationDate: OffsetDateTime?
		get() = pickupExpirationDateAdapter.b(this, ::pickupExpirationDate) as OffsetDateTime?
		set(`value`) {
			pickupExpirationDateAdapter.c(this, ::pickupExpirationDate, value)
		}

	public var ticketType: TicketType2
		get() = ticketTypeAdapter.b(this, ::ticketType) as TicketType2
		set(`value`) {
			ticketTypeAdapter.c(this, ::ticketType, value)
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

	public var validAllZones: Boolean
		get() = validAllZonesValues.getValue(::validAllZones.name) as Boolean
		set(`value`) {
			validAllZonesValues[::validAllZones.name] = value
		}
}
