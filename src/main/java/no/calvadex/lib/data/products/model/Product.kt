package no.calvadex.lib.data.products.model

import app.fragments.AddonProductFragment
import app.fragments.ProductFragment
import no.calvadex.lib.data.common.toDisplayText
import productfilter.model.InlineStringUtils
import productmodel.Product
import productfilter.model.ProductGroupKey
import productfilter.model.ProductId

/**
 * Addons always get an empty addonProduct list, so nesting never goes deeper than one level.
 */
public fun toProduct(model: AddonProductFragment): Product {
    return Product(
        id = ProductId(model.id2),
        productType = model.productType2,
        title = model.title2,
        productGroupKey = ProductGroupKey(model.productGroupKey2),
        filter = toProductExtraFilter(model.filter2.fragment),
        description = model.description2,
        price = toPrice(model.price2.fragment),
        userType = InlineStringUtils(model.userType2),
        userTypeText = toSpecs(model.userText2.fragment),
        productDetails = toProductDetails(model.productDetails2.fragment),
        icon = model.icon2?.let { toDisplayText(it.iconFragment2) },
        addonProduct = emptyList(),
    )
}

/**
 * Maps a product with its addons. If any addon's price or details cannot be mapped, that throws
 * and the whole product fails.
 */
public fun toProductFromDetail(model: ProductFragment): Product {
    // Field for field this matches toProduct. Only the fragment accessors and the addon list
    // differ.
    return Product(
        id = ProductId(model.idValue),
        productType = model.productTypeValue,
        title = model.titleValue,
        productGroupKey = ProductGroupKey(model.productGroupKeyValue),
        filter = toProductExtraFilter(model.filterValue.fragment),
        description = model.descriptionValue,
        price = toPrice(model.priceValue.fragment),
        userType = InlineStringUtils(model.userTypeValue),
        userTypeText = toSpecs(model.userTextValue.fragment),
        productDetails = toProductDetails(model.productDetailsValue.fragment),
        icon = model.iconValue?.let { toDisplayText(it.iconFragment) },
        addonProduct = model.addonProductList.map { toProduct(it.productValue.fragment) },
    )
}
