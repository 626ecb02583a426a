package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class PriceWithVatPercentageQuery(customScalarAdapters: K_2) : C0_2<OperationResult>(customScalarAdapters) {
    // Each value is kept in the builder's field map under the property's name
    private val amountValues: MutableMap<String, Any?> = c()
    private val vatAmountValues: MutableMap<String, Any?> = c()
    private val vatPercentageValues: MutableMap<String, Any?> = c()

    init {
        g("PriceWithVatPercentage")
    }

    override fun b(): OperationResult {
        return OperationResult(c())
    }

    fun getAmount(): Double {
        // getValue throws NoSuchElementException if no amount was ever set. Casting through Number
        // means an Int or Long stored under the key still reads as a Double.
        return (amountValues.getValue("amount") as Number).toDouble()
    }

    fun getVatAmount(): Double {
        // An unset vatAmount throws rather than reading as zero.
        return (vatAmountValues.getValue("vatAmount") as Number).toDouble()
    }

    fun getVatPercentage(): Double {
        return (vatPercentageValues.getValue("vatPercentage") as Number).toDouble()
    }

    fun setAmount(amount: Double) {
        amountValues.put("amount", amount)
    }

    fun setVatAmount(vatAmount: Double) {
        vatAmountValues.put("vatAmount", vatAmount)
    }

    fun setVatPercentage(vatPercentage: Double) {
        vatPercentageValues.put("vatPercentage", vatPercentage)
    }
}
