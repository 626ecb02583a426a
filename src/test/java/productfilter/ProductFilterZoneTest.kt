/*
 * Builds Products that differ only in their ProductDetails and user type, and checks
 * ProductFilterItem.matches for Zones, ZoneList and Traveller filters. The Zones cases trace
 * ZoneToZone products by zone count and all-zones flag, plus an Area product and a StopToStop
 * product. The Traveller cases compare the product's user type with the filter's.
 */
package productfilter

import org.junit.Assert.assertEquals
import org.junit.Test
import productfilter.model.FareZoneId
import productfilter.model.InlineStringUtils
import productfilter.model.Product
import productfilter.model.ProductDetails
import productfilter.model.ProductExtraFilter
import productfilter.model.ProductGroupKey
import productfilter.model.ProductId
import productfilter.model.ProductPrice
import productfilter.model.ProductPriceVatInformation
import productfilter.model.ProductTravellers
import productfilter.model.ProductUserProfileText
import productfilter.model.ZonesBetweenAlternative

class ProductFilterZoneTest {
    /**
     * Every other field is fixed, so only the details and user type can change a match.
     */
    private fun product(details: ProductDetails, userType: String = "ADULT") = Product(
        ProductId("p"), null, "Ticket", ProductGroupKey("g"), ProductExtraFilter(listOf(), listOf(), listOf(), listOf()),
        null, ProductPrice.Fixed(ProductPriceVatInformation("vat", null, 12.0), 40.0, 4.3), InlineStringUtils(userType),
        ProductUserProfileText("Adult", "Adults", null), details, null, emptyList(),
    )

    /**
     * Only the zone count and all-zones flag vary, and the other arguments stay fixed.
     */
    private fun zones(count: Int, allZones: Boolean) = ProductDetails.ZoneToZone(false, 60, true, 20, count, allZones, false)

    @Test
    fun zoneFilterMatchesZoneCountOrAllZoneProduct() {
        val a = FareZoneId("A")
        val b = FareZoneId("B")
        // A filter from zone A to zone B, with an alternative of 3 zones through A and B.
        val filter = ProductFilterItem.Zones(a, b, ZonesBetweenAlternative(3, listOf(a, b)))
        assertEquals(
            listOf(true, true, false, false, true, false),
            listOf(
                zones(3, false), zones(2, true), zones(2, false), zones(4, true),
                ProductDetails.Area(false, false, 60, true, 20, listOf(a, b)),
                ProductDetails.StopToStop(false, 60, true, 20, false, "x", "y"),
            ).map { filter.matches(product(it)) },
        )
        // The same zones listed as [B, A] do not match an Area listed as [A, B].
        assertEquals(false, ProductFilterItem.ZoneList(listOf(b, a)).matches(product(ProductDetails.Area(false, false, 60, true, 20, listOf(a, b)))))
    }

    @Test
    fun travellerFilterMatchesUserType() {
        // The filter asks for CHILD, with a count of 2.
        val filter = ProductFilterItem.Traveller(listOf(ProductTravellers(InlineStringUtils("CHILD"), 2)))
        assertEquals(true, filter.matches(product(zones(1, false), "CHILD")))
        // Only the user type differs from the case above, and ADULT does not match.
        assertEquals(false, filter.matches(product(zones(1, false), "ADULT")))
    }
}
