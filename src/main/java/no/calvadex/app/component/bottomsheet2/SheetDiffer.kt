/*
 * Turns one ordered set into another as a list of changes: first removes, indexed in the old set,
 * then adds, indexed in the new set, then moves computed on the list left after those removes and
 * adds.
 */
package no.calvadex.app.component.bottomsheet2

/** Computes the removes, adds and moves that turn this set into [otherList]. */
internal fun <T> Set<T>.diff(otherList: Set<T>): List<SheetChange<T>> {
    val removes = mapIndexedNotNull { i, item ->
        if (item !in otherList) {
            SheetChange.Remove(index = i, item = item)
        } else {
            null
        }
    }

    val swipeItems = this
        .filter { it in otherList }
        .toMutableList()

    val adds = otherList.mapIndexedNotNull { index, t ->
        if (t !in swipeItems) {
            SheetChange.Add(index, t)
        } else {
            null
        }
    }
    adds.forEach {
        swipeItems.add(it.index, it.item)
    }

    // E.g. {A,B,C} to {C,D,A} gives Remove(1,B) and Add(1,D), leaving the working list [A,D,C], so
    // Move(0,2) and Move(2,0) follow.
    val moves = swipeItems.mapIndexedNotNull { i, item ->
        val newIndex = otherList.indexOfFirst { it == item }
        if (newIndex >= 0 && newIndex != i) {
            SheetChange.Move<T>(from = i, to = newIndex)
        } else {
            null
        }
    }

    return removes + adds + moves
}

/** Finds all removes and adds in a Set<T> */
internal fun <T> Set<T>.createInsertsAndRemoves(
    newSet: Set<T>
): List<SheetChange<T>> {
    // Replaces everything: each old item is removed and each new one added, without checking
    // whether they overlap.
    val removes = mapIndexed { index, t ->
        SheetChange.Remove(index = index, item = t)
    }
    val newItems = newSet.mapIndexed { index, t ->
        SheetChange.Add(index = index, item = t)
    }
    return removes + newItems
}
