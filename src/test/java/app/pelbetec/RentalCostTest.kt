package app.pelbetec

import app.fragments.PelbeTecRentalV3Fragment
import org.junit.Assert.assertEquals
import org.junit.Test

class RentalCostTest {
    @Test
    fun aRentalsCostKeepsADiscountsPercentageOnlyForPercentageDiscounts() {
        val price = PelbeTecRentalV3Fragment.TotalPrice(
            grossAmount = 60.0,
            vatAmount = 6.43,
            vatPercentage = 12.0,
            grossAmountBeforeDiscounts = 100.0,
            discounts = listOf(
                PelbeTecRentalV3Fragment.Discount(type = "PERCENTAGE", percentage = 30.0, amount = 30.0, description = "Weekend"),
                PelbeTecRentalV3Fragment.Discount(type = "AMOUNT", percentage = 10.0, amount = 10.0, description = "Voucher"),
            ),
        )

        assertEquals(
            RentalCost(60.0, 6.43, 12.0, listOf(RentalDiscount(30.0, "Weekend", 30.0), RentalDiscount(10.0, "Voucher", null))),
            RentalCost.fromApiModel(price),
        )
        assertEquals(emptyList<RentalDiscount>(), RentalCost.fromApiModel(price.copy(discounts = null)).discounts)
    }
}
