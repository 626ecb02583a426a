package no.calvadex.app.component.bottomsheet2

/** Represents a change operation for a sheet fragment list. */
internal sealed class SheetChange<out T> {
    data class Remove<out T>(val index: Int, val item: T) : SheetChange<T>()
    data class Add<out T>(val index: Int, val item: T) : SheetChange<T>()
    /**
     * Carries no item; from and to index the list after removes and adds.
     */
    data class Move<out T>(val from: Int, val to: Int) : SheetChange<T>()
}
