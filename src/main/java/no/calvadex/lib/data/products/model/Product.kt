/*
 * Builds domain Product values from two GraphQL fragment shapes by handing each nested fragment to
 * the sibling mappers for filter, price, user text, details and icon. The detail-fragment variant
 * also maps its add-on products through the add-on mapper, while add-on products get an empty
 * add-on list, so nesting stops at one level. An exception thrown by toPrice or toProductDetails
 * is not caught here. It aborts the whole product, and when an add-on fails it also aborts the
 * parent that contains it.
 */
package no.calvadex.lib.data.products.model

import app.fragments.AddonProductFragment
import app.fragments.ProductFragment
import no.calvadex.lib.data.common.toDisplayText
import productfilter.model.InlineStringUtils
import productfilter.model.Product
import productfilter.model.ProductGroupKey
import productfilter.model.ProductId

/**
 * Used for add-on entries, and the result never carries add-ons of its own.
 */
public fun toProduct(model: AddonProductFragment): Product {
    return Product(
        id = ProductId(model.id),
        productType = model.productType,
        title = model.title,
        productGroupKey = ProductGroupKey(model.productGroupKey),
        filter = toProductExtraFilter(model.filter.productExtraFilterFragment),
        description = model.description,
        price = toPrice(model.price.priceFragment),
        userType = InlineStringUtils(model.userType),
        userTypeText = toSpecs(model.userText.productUserProfileTextFragment),
        productDetails = toProductDetails(model.productDetails.productDetailsFragment),
        iconRaw = model.icon?.let { toDisplayText(it.iconFragment) },
        addonProduct = emptyList(),
    )
}

public fun toProductFromDetail(model: ProductFragment): Product {
    return Product(
        id = ProductId(model.id),
        productType = model.productType,
        title = model.title,
        productGroupKey = ProductGroupKey(model.productGroupKey),
        filter = toProductExtraFilter(model.filter.productExtraFilterFragment),
        description = model.description,
        price = toPrice(model.price.priceFragment),
        userType = InlineStringUtils(model.userType),
        userTypeText = toSpecs(model.userText.productUserProfileTextFragment),
        productDetails = toProductDetails(model.productDetails.productDetailsFragment),
        iconRaw = model.icon?.let { toDisplayText(it.iconFragment) },
        addonProduct = model.addonProduct.map { toProduct(it.product.addonProductFragment) },
    )
}
