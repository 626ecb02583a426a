/*
 * Converts GraphQL price fragments into ProductPrice values, and the fixed-price variant is the
 * only one it handles.
 */
package no.calvadex.lib.data.products.model

import app.fragments.PriceFragment
import app.fragments.ProductPriceVatInformationFragment
import productfilter.model.ProductPrice
import productfilter.model.ProductPriceVatInformation

internal fun toPrice(model: PriceFragment): ProductPrice {
    // For any other price variant onProductPriceFixed is null, so this throws
    // NoSuchElementException and the product mapper that called it fails too.
    return model.onProductPriceFixed?.let {
        ProductPrice.Fixed(
            vat = toPriceAmount(it.productPriceFixedFragment.vat.productPriceVatInformationFragment),
            grossAmount = it.productPriceFixedFragment.grossAmount,
            vatAmount = it.productPriceFixedFragment.vatAmount,
        )
    } ?: throw NoSuchElementException("Did not find matching price")
}

/**
 * Copies the VAT name, description and percentage unchanged for the VAT part of a fixed price.
 */
fun toPriceAmount(model: ProductPriceVatInformationFragment) = ProductPriceVatInformation(
    name = model.name,
    description = model.description,
    vatPercentage = model.vatPercentage,
)
