package no.calvadex.lib.data.products.model

import fragments.PriceFragment
import app.fragments.ProductPriceVatInformationFragment
import productfilter.model.ProductPrice
import productfilter.model.ProductPriceVatInformation

/**
 * Only fixed prices are supported. A fragment without priceFixed throws NoSuchElementException
 * rather than falling back to a default.
 */
internal fun toPrice(model: PriceFragment): ProductPrice {
    return model.priceFixed?.let {
        ProductPrice.Fixed(
            priceAmount = toPriceAmount(it.priceFixedFragment.vatValue.fragment),
            grossAmount = it.priceFixedFragment.grossAmountValue,
            vatAmount = it.priceFixedFragment.vatAmountValue,
        )
    } ?: throw NoSuchElementException("Did not find matching price")
}

/**
 * The VAT percentage is passed on exactly as the fragment gives it.
 */
fun toPriceAmount(model: ProductPriceVatInformationFragment) = ProductPriceVatInformation(
    name = model.nameValue,
    description = model.descriptionValue,
    percentage = model.vatPercentageValue,
)
