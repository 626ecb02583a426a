/*
 * Picks the ProductDetails subtype from whichever inline-fragment field of the details fragment is
 * non-null. The checks run in a fixed order: zone-to-zone, area, stop-to-stop, then stop-to-stop
 * collection, so if several fields were set, the earliest one in that order wins. If none is set,
 * it throws NoSuchElementException and puts the GraphQL __typename in the message.
 */
package no.calvadex.lib.data.products.model

import app.fragments.ProductDetailsFragment
import productfilter.model.FareZoneId
import productfilter.model.ProductDetails

public fun toProductDetails(model: ProductDetailsFragment): ProductDetails {
    val zoneDetails = model.onProductZoneToZoneProductDetails
    val areaDetails = model.onProductAreaTicketProductDetails
    val stopToStopDetails = model.onProductStopToStopTicketProductDetails
    val stopToStopCollectionDetails = model.onProductStopToStopTicketCollectionProductDetails

    return when {
        zoneDetails != null -> {
            // The plural fields numberOfZones and isValidAllZones are passed to the singular-named
            // parameters numberOfZone and isValidAllZone.
            ProductDetails.ZoneToZone(
                drabeNexAllowed = zoneDetails.drabeNexAllowed,
                duration = zoneDetails.duration,
                groupTicketAllowed = zoneDetails.groupTicketAllowed,
                maxNumberOfTravellers = zoneDetails.maxNumberOfTravellers,
                numberOfZone = zoneDetails.numberOfZones,
                isValidAllZone = zoneDetails.isValidAllZones,
                requiresOtherTicket = zoneDetails.requiresOtherTicket,
            )
        }

        areaDetails != null -> {
            // requiresOtherTicket goes into the parameter named requiredOtherThicket, and each
            // area entry becomes a FareZoneId with its order kept.
            ProductDetails.Area(
                drabeNexAllowed = areaDetails.drabeNexAllowed,
                requiredOtherThicket = areaDetails.requiresOtherTicket,
                duration = areaDetails.duration,
                groupTicketAllowed = areaDetails.groupTicketAllowed,
                maxNumberOfTravellers = areaDetails.maxNumberOfTravellers,
                area = areaDetails.area.map { FareZoneId(it) },
            )
        }

        stopToStopDetails != null -> {
            ProductDetails.StopToStop(
                drabeNexAllowed = stopToStopDetails.drabeNexAllowed,
                duration = stopToStopDetails.duration,
                groupTicketAllowed = stopToStopDetails.groupTicketAllowed,
                maxNumberOfTravellers = stopToStopDetails.maxNumberOfTravellers,
                requiresOtherTicket = stopToStopDetails.requiresOtherTicket,
                stopPlaceFrom = stopToStopDetails.stopPlaceFrom,
                stopPlaceTo = stopToStopDetails.stopPlaceTo,
            )
        }

        stopToStopCollectionDetails != null -> {
            // The collection variant carries only the product count, and none of the other detail
            // flags are copied.
            ProductDetails.StopToStopCollection(
                nrOfProducts = stopToStopCollectionDetails.nrOfProducts
            )
        }
        else ->
            throw NoSuchElementException("ProductDetails type not implemented ${model.__typename}")
    }
}
