/*
 * Copies the user-profile text fragment's name, plural name and description unchanged into
 * ProductUserProfileText.
 */
package no.calvadex.lib.data.products.model

import app.fragments.ProductUserProfileTextFragment
import productfilter.model.ProductUserProfileText

public fun toSpecs(model: ProductUserProfileTextFragment): ProductUserProfileText =
    ProductUserProfileText(
        name = model.name,
        namePlural = model.namePlural,
        description = model.description,
    )
