/*
 * Collects Discount fields through typed properties into the inherited __fields map and wraps that
 * map in a Discount on build. Getters use getValue, so reading a property that was never set
 * throws instead of returning null.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

/**
 * Builder for objects of type "Discounts".
 */
@DataBuilderDsl
public class DiscountBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<Discount>(customScalarAdapters) {
    /**
     * This is the same object as __fields, not a copy, and so are the three maps below; every
     * setter therefore writes into the map that build passes on.
     */
    private val typeValues: MutableMap<String, Any?> = __fields

    private val percentageValues: MutableMap<String, Any?> = __fields

    private val amountValues: MutableMap<String, Any?> = __fields

    private val descriptionValues: MutableMap<String, Any?> = __fields

    init {
        // Set at construction, so the built Discount carries "Discounts" without callers setting
        // it.
        __typename = "Discounts"
    }

    public override fun build(): Discount = Discount(__fields)

    /**
     * Read back as any Number, so an Int 5 placed under "amount" reads as 5.0.
     */
    public var amount: Double
        get() = (amountValues.getValue("amount") as Number).toDouble()
        set(`value`) {
            amountValues.put("amount", `value`)
        }

    public var description: String
        get() = descriptionValues.getValue("description") as String
        set(`value`) {
            descriptionValues.put("description", `value`)
        }

    /**
     * A stored null reads as null, but a missing key still throws.
     */
    public var percentage: Double?
        get() = percentageValues.getValue("percentage") as Double?
        set(`value`) {
            percentageValues.put("percentage", `value`)
        }

    public var type: String
        get() = typeValues.getValue("type") as String
        set(`value`) {
            typeValues.put("type", `value`)
        }
}
