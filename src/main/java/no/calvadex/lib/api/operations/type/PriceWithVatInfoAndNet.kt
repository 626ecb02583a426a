/*
 * Builds a map-backed value of type IPriceWithVatInfoAndNet that holds gross, net and VAT amounts.
 * All three value maps alias the inherited __fields, so each setter writes into the one map that
 * build() wraps, and the built value reflects whatever was set before build().
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class PriceWithVatInfoAndNet(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<IPriceWithVatInfoAndNetMap>(customScalarAdapters) {
    private val grossAmountValues: MutableMap<String, Any?> = __fields
    private val netAmountValues: MutableMap<String, Any?> = __fields
    private val vatAmountValues: MutableMap<String, Any?> = __fields
    init {
        __typename = "IPriceWithVatInfoAndNet"
    }
    override fun build(): IPriceWithVatInfoAndNetMap = IPriceWithVatInfoAndNetMap(__fields)
    /**
     * Each getter reads through Number, so any numeric value stored under the key comes back as a
     * Double, and a key that was never set throws NoSuchElementException.
     */
    fun getGrossAmount(): Double = (grossAmountValues.getValue("grossAmount") as Number).toDouble()
    fun getNetAmount(): Double = (netAmountValues.getValue("netAmount") as Number).toDouble()
    fun getVatAmount(): Double = (vatAmountValues.getValue("vatAmount") as Number).toDouble()
    fun setGrossAmount(grossAmount: Double) {
        grossAmountValues.put("grossAmount", grossAmount)
    }
    fun setNetAmount(netAmount: Double) {
        netAmountValues.put("netAmount", netAmount)
    }
    fun setVatAmount(vatAmount: Double) {
        vatAmountValues.put("vatAmount", vatAmount)
    }
}
