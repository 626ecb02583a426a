/*
 * Copies the zone, line, stop and transport-mode filters from the fragment, and only zone is
 * rebuilt through map.
 */
package no.calvadex.lib.data.products.model

import fragments.ProductExtraFilterFragment
import productfilter.model.ProductExtraFilter

internal fun toProductExtraFilter(model: ProductExtraFilterFragment): ProductExtraFilter {
    return ProductExtraFilter(
        zone = model.zone.map { it },
        line = model.line,
        stop = model.stop,
        transportMode = model.transportMode,
    )
}
