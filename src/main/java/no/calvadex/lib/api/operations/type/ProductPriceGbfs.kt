/*
 * Assembles a ProductPriceGbfsData from VAT information and five optional price amounts. Each
 * property reads and writes its own key through a private field taken from the inherited __fields
 * map, so every setter feeds the map that build passes on. No value here passes through a scalar
 * adapter.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class ProductPriceGbfs(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<ProductPriceGbfsData>(customScalarAdapters) {
    init {
        __typename = "ProductPriceGBFS"
    }

    override fun build(): ProductPriceGbfsData {
        return ProductPriceGbfsData(
            __fields
        )
    }

    /**
     * Each of the Values fields below is taken from __fields in the same way and differs only by
     * the key its property uses.
     */
    private val vatValues: MutableMap<String, Any?> = __fields

    var vat: ProductPriceVatInformationMap
        get() = vatValues.getValue("vat") as ProductPriceVatInformationMap
        set(`value`) {
            vatValues["vat"] = value
        }

    private val reservationAmountValues: MutableMap<String, Any?> = __fields

    /**
     * A nullable type does not make the key optional: reading before any set, even a set to null,
     * throws from getValue.
     */
    var reservationAmount: Double?
        get() = reservationAmountValues.getValue("reservationAmount") as Double?
        set(`value`) {
            reservationAmountValues["reservationAmount"] = value
        }

    private val startPriceValues: MutableMap<String, Any?> = __fields

    var startPrice: Double?
        get() = startPriceValues.getValue("startPrice") as Double?
        set(`value`) {
            startPriceValues["startPrice"] = value
        }

    private val minutePriceValues: MutableMap<String, Any?> = __fields

    /**
     * Prices are kept as the Doubles given, with no unit conversion or rounding applied here.
     */
    var minutePrice: Double?
        get() = minutePriceValues.getValue("minutePrice") as Double?
        set(`value`) {
            minutePriceValues["minutePrice"] = value
        }

    private val pausingPriceValues: MutableMap<String, Any?> = __fields

    var pausingPrice: Double?
        get() = pausingPriceValues.getValue("pausingPrice") as Double?
        set(`value`) {
            pausingPriceValues["pausingPrice"] = value
        }

    private val kmPriceValues: MutableMap<String, Any?> = __fields

    var kmPrice: Double?
        get() = kmPriceValues.getValue("kmPrice") as Double?
        set(`value`) {
            kmPriceValues["kmPrice"] = value
        }
}
