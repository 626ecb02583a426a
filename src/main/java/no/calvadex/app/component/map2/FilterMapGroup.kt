package no.calvadex.app.component.map2

/** A [MapGroup] that, while added, shows only the groups its [filter] names. */
interface FilterMapGroup {
    val filter: MapFilter
}
