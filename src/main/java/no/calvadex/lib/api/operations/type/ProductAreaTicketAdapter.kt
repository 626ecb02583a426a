/*
 * Gathers area-ticket product details into the inherited field map; build() wraps that map in a
 * ProductAreaTicketProductDetailsMap, so properties must be set before build() to appear.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class ProductAreaTicketAdapter(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<ProductAreaTicketProductDetailsMap>(customScalarAdapters) {
    init {
        // Preset so that every built map carries this typename, even when the caller sets no other
        // field.
        __typename = "ProductAreaTicketProductDetails"
    }

    override fun build(): ProductAreaTicketProductDetailsMap = ProductAreaTicketProductDetailsMap(__fields)

    /**
     * Each *Values field is just another reference to the same __fields map, not a separate store.
     */
    private val drabeNexAllowedValues: MutableMap<String, Any?> = __fields

    /**
     * Reading before setting throws, because getValue fails on a missing key, and a stored
     * non-Boolean value fails the cast.
     */
    var drabeNexAllowed: Boolean
        get() = drabeNexAllowedValues.getValue("drabeNexAllowed") as Boolean
        set(value) {
            drabeNexAllowedValues.put("drabeNexAllowed", value)
        }

    private val requiresOtherTicketValues: MutableMap<String, Any?> = __fields

    var requiresOtherTicket: Boolean
        get() = requiresOtherTicketValues.getValue("requiresOtherTicket") as Boolean
        set(value) {
            requiresOtherTicketValues.put("requiresOtherTicket", value)
        }

    private val durationValues: MutableMap<String, Any?> = __fields

    /**
     * Goes through Number so any numeric value under the key works; a stored 3L reads as 3 and a
     * stored 2.7 reads as 2.
     */
    var duration: Int
        get() = (durationValues.getValue("duration") as Number).toInt()
        set(value) {
            durationValues.put("duration", value)
        }

    private val groupTicketAllowedValues: MutableMap<String, Any?> = __fields

    var groupTicketAllowed: Boolean
        get() = groupTicketAllowedValues.getValue("groupTicketAllowed") as Boolean
        set(value) {
            groupTicketAllowedValues.put("groupTicketAllowed", value)
        }

    private val maxNumberOfTravellersValues: MutableMap<String, Any?> = __fields

    var maxNumberOfTravellers: Int
        get() = (maxNumberOfTravellersValues.getValue("maxNumberOfTravellers") as Number).toInt()
        set(value) {
            maxNumberOfTravellersValues.put("maxNumberOfTravellers", value)
        }

    private val areaValues: MutableMap<String, Any?> = __fields

    /**
     * The cast checks only that the value is a List; element types are not checked until an
     * element is used.
     */
    @Suppress("UNCHECKED_CAST")
    var area: List<String>
        get() = areaValues.getValue("area") as List<String>
        set(value) {
            areaValues.put("area", value)
        }
}
