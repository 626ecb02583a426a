/*
 * Builds a ProductPriceVariableMap with the GraphQL type name "ProductPriceVariable". It holds a
 * minimum amount, a maximum amount and VAT information, all stored in the inherited __fields map
 * through aliasing map fields and passed on by build().
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

/**
 * A range variable price.
 */
@DataBuilderDsl
public class ProductPriceVariableBuilder(customScalarAdapters: CustomScalarAdapters) :
	ObjectBuilder<ProductPriceVariableMap>(customScalarAdapters) {
	private val vatValues: MutableMap<String, Any?> = __fields

	private val minAmountValues: MutableMap<String, Any?> = __fields

	private val maxAmountValues: MutableMap<String, Any?> = __fields

	init {
		__typename = "ProductPriceVariable"
	}

	override fun build() = ProductPriceVariableMap(__fields)

	/**
	 * The getter reads through Number, so a stored Int such as 5 comes back as 5.0 instead of
	 * failing a Double cast.
	 */
	public var maxAmount: Double
		get() = (maxAmountValues.getValue(::maxAmount.name) as Number).toDouble()
		set(`value`) {
			maxAmountValues[::maxAmount.name] = value
		}

	public var minAmount: Double
		get() = (minAmountValues.getValue(::minAmount.name) as Number).toDouble()
		set(`value`) {
			minAmountValues[::minAmount.name] = value
		}

	public var vat: ProductPriceVatInformationMap
		get() = vatValues.getValue(::vat.name) as ProductPriceVatInformationMap
		set(`value`) {
			vatValues[::vat.name] = value
		}
}
