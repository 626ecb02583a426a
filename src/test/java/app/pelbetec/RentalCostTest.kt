/*
 * Checks how RentalCost is built. From an API TotalPrice, the gross amount, VAT amount, VAT
 * percentage and discounts map across, and only PERCENTAGE discounts keep their percentage. From a
 * Receipt, a bike rental and a scooter rental get the same cost.
 */
package app.pelbetec

import app.fragments.PelbeTecRentalV3Fragment
import java.time.LocalDateTime
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.receipt.model.PaymentDetails
import no.calvadex.lib.data.receipt.model.Receipt
import no.calvadex.lib.data.receipt.model.ReceiptStatus
import no.calvadex.lib.data.receipt.model.ReceiptType
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.calvadex.lib.data.vehiclerental.model.VehicleRental
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalState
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

        // The AMOUNT voucher's third field is null even though the API gave it 10.0.
        // grossAmountBeforeDiscounts does not appear in the cost.
        assertEquals(
            RentalCost(60.0, 6.43, 12.0, listOf(RentalDiscount(30.0, "Weekend", 30.0), RentalDiscount(10.0, "Voucher", null))),
            RentalCost.fromApiModel(price),
        )
        // Null discounts give an empty list, not null.
        assertEquals(emptyList<RentalDiscount>(), RentalCost.fromApiModel(price.copy(discounts = null)).discounts)
    }

    @Test
    fun aRentalsReceiptGivesItsCostTheReceiptsAmountsAndTheirVatRate() {
        val start = LocalDateTime.of(2024, 5, 17, 12, 0)
        val rental = PelbeTecRental(start.plusMinutes(20), "r-1", "7", null, 0.0, start, "s-1", VehicleRentalState.Ended, Vendor.OsloBysykkel, RentalProductType.Bicycle, "d-1", "o-1", null, false, cost = null)
        val scooter = VehicleRental("r-2", "v-1", "AB12", RentalProductType.EScooter, start.plusMinutes(20), start, null, 900, 0.0, false, Vendor.Voi, VehicleRentalState.Ended, "d-2", "o-1", false, null, cost = null)
        // With PaymentDetails(20.0, 16.0, 4.0) the expected cost takes 20.0 as gross and 4.0 as
        // VAT, and 4.0 over 16.0 gives the 25.0 rate.
        val receipt = Receipt("o-1", ReceiptType.Purchase, ReceiptStatus.READY, "1", start, start, "Bike", emptyList(), PaymentDetails(20.0, 16.0, 4.0), "VISA", null, null, "")

        // Both kinds of rental start with a null cost and get the same cost from the one receipt.
        assertEquals(RentalCost(20.0, 4.0, 25.0, emptyList()), rental.withReceipt(receipt).cost)
        assertEquals(RentalCost(20.0, 4.0, 25.0, emptyList()), scooter.updatePaymentData(receipt).cost)
    }
}
