package no.calvadex.app.component.map2

import kotlin.reflect.KClass

/**
 * Map group types selected by this filter.
 */
data class MapFilter(val groups: List<KClass<out MapGroup>>) {
    /**
     * This lets callers list group classes directly, as in MapFilter(A::class, B::class).
     */
    constructor(vararg groups: KClass<out MapGroup>) : this(groups.toList())
}
