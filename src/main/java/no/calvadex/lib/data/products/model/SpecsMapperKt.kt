package no.calvadex.lib.data.products.model

import fragments.ProductUserProfileTextFragment
import productfilter.model.ProductUserProfileText

/**
 * Copies name, plural name and description unchanged, with no fallback.
 */
public fun toSpecs(model: ProductUserProfileTextFragment): ProductUserProfileText =
    ProductUserProfileText(
        name = model.name2,
        namePlural = model.namePlural2,
        description = model.description2,
    )
