/*
 * Defines a closed set of filter criteria, each able to test a Product through matches. Variants
 * that do not override matches accept every product, while ProductType, Zones, ZoneList and
 * Traveller compare the product's group key, zone details or user type against their own values.
 * Each item is checked on its own, with no shared state.
 */
package productfilter

import java.time.LocalDateTime
import productfilter.model.CategoryId
import productfilter.model.FareZoneId
import productfilter.model.Product
import productfilter.model.ProductDetails
import productfilter.model.ProductGroupKey
import productfilter.model.ProductTravellers
import productfilter.model.ZonesBetweenAlternative

sealed class ProductFilterItem() {
    /**
     * Default for variants without their own check: every product passes.
     */
    open fun matches(product: Product) : Boolean {
        return true
    }

    data class Category(
        val category: CategoryId
    ) : ProductFilterItem()

    data object Pickup : ProductFilterItem()

    data class ProductType(
        val productGroupKey: ProductGroupKey
    ) : ProductFilterItem() {

        override fun matches(product: Product): Boolean {
            return product.productGroupKey == this.productGroupKey
        }
    }

    data class Zones(
        val fromZoneV2: FareZoneId,
        val toZoneV2: FareZoneId?,
        val alternative: ZonesBetweenAlternative
    ) : ProductFilterItem() {

        override fun matches(product: Product): Boolean {
            return when (val details = product.productDetails) {
                is ProductDetails.ZoneToZone -> {
                    // A zone-to-zone product passes when its zone count equals the payable
                    // distance, or is lower but valid in all zones; e.g. payable distance 3
                    // accepts a 3-zone product, or a 2-zone one with isValidAllZone. The from and
                    // to zone ids are not consulted.
                    details.numberOfZone == alternative.payableDistance ||
                            (details.numberOfZone < alternative.payableDistance && details.isValidAllZone)
                }

                is ProductDetails.Area -> {
                    // Area products pass only when their area equals the alternative's route;
                    // stop-based details never match.
                    details.area == alternative.route
                }

                is ProductDetails.StopToStopCollection -> false
                is ProductDetails.StopToStop -> false
            }
        }
    }

    data class ZoneList(
        val zones: List<FareZoneId>,
        val fromZoneId: FareZoneId? = null,
        val toZoneId: FareZoneId? = null
    ) : ProductFilterItem() {
        override fun matches(product: Product): Boolean {
            return when (val details = product.productDetails) {
                is ProductDetails.Area -> {
                    val requestedZoneIds = zones
                    // Area products pass only when their area equals the requested zones;
                    // fromZoneId and toZoneId are not used.
                    details.area == requestedZoneIds
                }
                is ProductDetails.ZoneToZone -> {
                    // Every zone-to-zone product passes, whatever zones are listed.
                    true
                }
                is ProductDetails.StopToStopCollection -> false
                is ProductDetails.StopToStop -> false
            }
        }
    }

    data class Traveller(
        val travellers: List<ProductTravellers>
    ) : ProductFilterItem() {

        override fun matches(product: Product): Boolean {
            // Passes when at least one listed traveller has the product's user type; an empty list
            // matches nothing.
            return travellers.any {
                it.userType == product.userType
            }
        }
    }

    data class MainTicketZones(
        val zones: List<FareZoneId>
    ) : ProductFilterItem()

    data class TicketOptionExtended(val id: String) : ProductFilterItem()

    data class ExtendTicketId(val ticketId: String) : ProductFilterItem()

    data class ActivationTime(val isStartTimeNow: Boolean, val startTime: LocalDateTime) : ProductFilterItem()

    data class AnalyticsSource(val source: String): ProductFilterItem()
}
