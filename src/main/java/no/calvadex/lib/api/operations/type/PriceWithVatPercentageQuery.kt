/*
 * Builds an object typed PriceWithVatPercentage: the three setters store Doubles in the builder's
 * single field map, the getters read them back as Doubles, and build() passes that same map to
 * OperationResult.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class PriceWithVatPercentageQuery(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<OperationResult>(customScalarAdapters) {
    // Each value is kept in the builder's field map under the property's name
    private val amountValues: MutableMap<String, Any?> = __fields
    /**
     * All three maps are the same __fields object, so only the distinct keys keep the values
     * apart.
     */
    private val vatAmountValues: MutableMap<String, Any?> = __fields
    private val vatPercentageValues: MutableMap<String, Any?> = __fields

    init {
        __typename = "PriceWithVatPercentage"
    }

    override fun build(): OperationResult {
        return OperationResult(__fields)
    }

    fun getAmount(): Double {
        // getValue throws when amount was never set; the Number cast lets a stored Int or Long
        // read back, such as 5 as 5.0.
        return (amountValues.getValue("amount") as Number).toDouble()
    }

    fun getVatAmount(): Double {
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
