package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

/**
 * A range variable price.
 */
@N_2
public class ProductPriceVariableType2(customScalarAdapters: K_2) :
	C0_2<ReadOnlyFieldMap5>(customScalarAdapters) {
	private val vatValues: MutableMap<String, Any?> = c()

	private val minAmountValues: MutableMap<String, Any?> = c()

	private val maxAmountValues: MutableMap<String, Any?> = c()

	init {
		g("ProductPriceVariable")
	}

	override fun b() = ReadOnlyFieldMap5(c())

	/**
	 * The value is read through Number, so a stored Int or Double both work; a stored 5 reads as
	 * 5.0. A missing key throws.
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
