/*
 * Collects assigned properties in the inherited __fields map and wraps that map in a
 * PriceWithVatInfoAndPercentageMap on build().
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class PriceWithVatInfoAndPercentage(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<PriceWithVatInfoAndPercentageMap>(customScalarAdapters) {

    init {
        // Set first, so every built map carries the type name.
        __typename = "PriceWithVatInfoAndPercentage"
    }

    override fun build(): PriceWithVatInfoAndPercentageMap = PriceWithVatInfoAndPercentageMap(__fields)

    /**
     * Each property is stored in __fields under its own name; unassigned ones stay absent.
     */
    public var grossAmount: Double by __fields

    public var vatAmount: Double by __fields

    public var vatPercentage: Double by __fields

    public var grossAmountBeforeDiscounts: Double? by __fields

    public var discounts: List<Discount?>? by __fields
}
