/*
 * Models each step of a ticket purchase search as one closed set of states, each tied to a fixed
 * route and holding only that step's data.
 */
package productfilter

import productfilter.model.FareZoneId
import productfilter.model.ProductGroupKey
import productfilter.model.ProductTravellers

/**
 * Each subclass hard-codes its route, so state always matches the subclass type.
 */
sealed class SearchState(val state: TicketPurchaseRoute) {
    data class Entry(val lists: List<TicketList>?): SearchState(TicketPurchaseRoute.TicketEntry)
    data class TicketSelector(val items: List<TicketList>): SearchState(TicketPurchaseRoute.TicketSelector)
    data class Type(val selectedProduct: ProductGroupKey?, val items: List<TicketList>): SearchState(TicketPurchaseRoute.TicketType)
    data class Travellers(val selectedTravellers: List<ProductTravellers>?, val items: List<TicketList>, val isGroupTicketAllowed: Boolean, val maxNumberOfTravellers: Int): SearchState(TicketPurchaseRoute.Traveller)


    /**
     * All five fields are nullable, so a Zone state can be built with nothing set.
     */
    data class Zone(val mainTicketZones: List<FareZoneId>?, val fromZone: FareZoneId?, val toZone: FareZoneId?, val zones: List<FareZoneId>?, val errorMessage: String?): SearchState(TicketPurchaseRoute.Zone)



    /**
     * Summary carries no data, so one shared instance serves.
     */
    data object Summary: SearchState(TicketPurchaseRoute.Summary)

}
