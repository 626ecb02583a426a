package no.calvadex.lib.data.products.model

import fragments.ProductDetailsFragment
import productfilter.model.FareZoneId
import productmodel.ProductDetails

/**
 * Throws NoSuchElementException naming the GraphQL typename when none of the four detail values is
 * set, so one unknown type fails mapping of the whole product.
 */
public fun toProductDetails(model: ProductDetailsFragment): ProductDetails {
    val zoneDetails = model.zoneDetailsValue
    val areaDetails = model.areaDetailsValue
    val stopToStopDetails = model.stopToStopDetailsValue
    val stopToStopCollectionDetails = model.stopToStopCollectionDetailsValue

    // The branches are tried in this order. If several detail values are present, zone wins over
    // area, area over stop-to-stop, and the collection comes last.
    return when {
        zoneDetails != null -> {
            ProductDetails.ZoneToZone(
                isDrabeNexAllowed = zoneDetails.drabeNexAllowedValue,
                durationInMinutes = zoneDetails.durationValue,
                isGroupTicketAllowed = zoneDetails.groupTicketAllowedValue,
                maxNumberOfTravellers = zoneDetails.maxNumberOfTravellersValue,
                numberOfZones = zoneDetails.numberOfZonesValue,
                isValidAllZones = zoneDetails.isValidAllZonesValue,
                requiresOtherTicket = zoneDetails.requiresOtherTicketValue,
            )
        }

        areaDetails != null -> {
            // fareZones wraps each area entry as a FareZoneId and keeps the order. An empty area
            // gives an empty list.
            ProductDetails.Area(
                isDrabeNexAllowed = areaDetails.drabeNexAllowedValue,
                requiresOtherTicket = areaDetails.requiresOtherTicketValue,
                durationInMinutes = areaDetails.durationValue,
                isGroupTicketAllowed = areaDetails.groupTicketAllowedValue,
                maxNumberOfTravellers = areaDetails.maxNumberOfTravellersValue,
                fareZones = areaDetails.areaValue.map { FareZoneId(it) },
            )
        }

        stopToStopDetails != null -> {
            ProductDetails.StopToStop(
                isDrabeNexAllowed = stopToStopDetails.drabeNexAllowedValue,
                durationInMinutes = stopToStopDetails.durationValue,
                isGroupTicketAllowed = stopToStopDetails.groupTicketAllowedValue,
                maxNumberOfTravellers = stopToStopDetails.maxNumberOfTravellersValue,
                requiresOtherTicket = stopToStopDetails.requiresOtherTicketValue,
                stopPlaceFrom = stopToStopDetails.stopPlaceFromValue,
                stopPlaceTo = stopToStopDetails.stopPlaceToValue,
            )
        }

        // The collection variant carries only a product count and none of the ticket rules the
        // other variants have.
        stopToStopCollectionDetails != null -> {
            ProductDetails.StopToStopCollection(
                nrOfProducts = stopToStopCollectionDetails.nrOfProductsValue
            )
        }
        else ->
            throw NoSuchElementException("ProductDetails type not implemented ${model.typenameValue}")
    }
}
