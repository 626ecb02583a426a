/*
 * Helpers that build new lists instead of changing the original: removing one element, dropping
 * the last, or replacing one element through an update function. A further helper maps a stack
 * entry's sheet to its route.
 */
package no.calvadex.app.component.bottomsheet2

import no.calvadex.app.feature.peltalin.sheet2.component.SheetRoute
import no.calvadex.app.feature.peltalin.sheet2.component.toSheetRoute

/**
 * Only the first equal element is removed; if none matches, an unchanged copy comes back.
 */
fun <T> List<T>.minusElement(element: T): List<T> {
    return toMutableList().also { it.remove(element) }
}

/**
 * On an empty list lastIndex is -1, so removeAt throws.
 */
fun <T> List<T>.dropLast(): List<T> {
    return toMutableList().also {
        it.removeAt(lastIndex)
    }
}

fun SheetStackEntry.toTravelState(): SheetRoute {
    return when (bottomSheet) {
        is SheetState.FeatureSheet -> bottomSheet.featureFlowV2.toSheetRoute()
        is SheetState.MyspaceSheet -> SheetRoute.MySpace
    }
}

fun <T> List<T>.replaceAt(
    index: Int,
    update: (T) -> (T),
): List<T> {
    if (index < 0 || index > lastIndex) {
        throw IndexOutOfBoundsException("$index out of bounds of list with size $size")
    }

    val items = toMutableList()
    items[index] = update(items[index])
    return items.toList()
}

fun <T> List<T>.replaceLast(update: (T) -> (T)): List<T> {
    return replaceAt(lastIndex, update)
}
