/*
 * Builds a ProductZoneToZoneProductDetailsMap with the GraphQL type name
 * "ProductZoneToZoneProductDetails" from duration, traveller, zone and permission fields. Each
 * private map aliases the inherited __fields, so all properties share one map keyed by field name,
 * and build() passes that map on. Integer fields are read back through Number, and isValidAllZones
 * uses the literal key "validAllZones" instead of its property name.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class ProductZoneToZoneProductDetailsType(customScalarAdapters: CustomScalarAdapters) :
	ObjectBuilder<ProductZoneToZoneProductDetailsMap>(customScalarAdapters) {
	private val drabeNexAllowedValues: MutableMap<String, Any?> = __fields

	private val requiresOtherTicketValues: MutableMap<String, Any?> = __fields

	private val durationValues: MutableMap<String, Any?> = __fields

	private val groupTicketAllowedValues: MutableMap<String, Any?> = __fields

	private val maxNumberOfTravellersValues: MutableMap<String, Any?> = __fields

	private val numberOfZonesValues: MutableMap<String, Any?> = __fields

	/**
	 * This backs isValidAllZones, whose getter and setter both use the literal key
	 * "validAllZones", so the two strings must stay equal or reads throw NoSuchElementException.
	 */
	private val validAllZonesValues: MutableMap<String, Any?> = __fields

	init {
		__typename = "ProductZoneToZoneProductDetails"
	}

	override fun build() = ProductZoneToZoneProductDetailsMap(__fields)

	/**
	 * Ticket duration.
	 */
	public var duration: Int
		get() = (durationValues.getValue(::duration.name) as Number).toInt()
		set(`value`) {
			durationValues[::duration.name] = value
		}

	/**
	 * Booleans are cast directly, so a value stored as a number or a string throws
	 * ClassCastException when it is read.
	 */
	public var groupTicketAllowed: Boolean
		get() = groupTicketAllowedValues.getValue(::groupTicketAllowed.name) as Boolean
		set(`value`) {
			groupTicketAllowedValues[::groupTicketAllowed.name] = value
		}

	/**
	 * The getter reads through Number.toInt(), which truncates, so a stored 2.7 reads as 2 and a
	 * Long past Int range wraps around.
	 */
	public var maxNumberOfTravellers: Int
		get() = (maxNumberOfTravellersValues.getValue(::maxNumberOfTravellers.name) as Number).toInt()
		set(`value`) {
			maxNumberOfTravellersValues[::maxNumberOfTravellers.name] = value
		}

	public var numberOfZones: Int
		get() = (numberOfZonesValues.getValue(::numberOfZones.name) as Number).toInt()
		set(`value`) {
			numberOfZonesValues[::numberOfZones.name] = value
		}

	public var requiresOtherTicket: Boolean
		get() = requiresOtherTicketValues.getValue(::requiresOtherTicket.name) as Boolean
		set(`value`) {
			requiresOtherTicketValues[::requiresOtherTicket.name] = value
		}

	public var drabeNexAllowed: Boolean
		get() = drabeNexAllowedValues.getValue(::drabeNexAllowed.name) as Boolean
		set(`value`) {
			drabeNexAllowedValues[::drabeNexAllowed.name] = value
		}

	/**
	 * True if this product is valid in all zones.
	 */
	public var isValidAllZones: Boolean
		get() = validAllZonesValues.getValue("validAllZones") as Boolean
		set(`value`) {
			// The key is the field name "validAllZones", not the property name "isValidAllZones".
			validAllZonesValues["validAllZones"] = value
		}
}
