package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class PriceWithVatInfoAndNet(customScalarAdapters: K_2) : C0_2<IPriceWithVatInfoAndNetMap>(customScalarAdapters) {
    private val grossAmountValues: MutableMap<String, Any?> = c()
    private val netAmountValues: MutableMap<String, Any?> = c()
    private val vatAmountValues: MutableMap<String, Any?> = c()
    init {
        g("IPriceWithVatInfoAndNet")
    }
    override fun b(): IPriceWithVatInfoAndNetMap = IPriceWithVatInfoAndNetMap(c())
    /**
     * getValue throws NoSuchElementException until the matching setter has stored a value, and a
     * stored null fails the Number cast. Reading through Number also accepts non-Double numbers.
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
