package no.calvadex.lib.data.products.model

import fragments.ProductExtraFilterFragment
import productmodel.ProductExtraFilter

internal fun toProductExtraFilter(model: ProductExtraFilterFragment): ProductExtraFilter {
    // zones is copied into a new list. lines, stops and transportModes are passed on as they are.
    return ProductExtraFilter(
        zones = model.zones.map { it },
        lines = model.lines,
        stops = model.stops,
        transportModes = model.transportModes,
    )
}
