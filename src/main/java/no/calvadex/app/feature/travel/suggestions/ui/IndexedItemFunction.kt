package no.calvadex.app.feature.travel.suggestions.ui

// Maps a grid index to the value computed for the item at that index.
internal class IndexedItemFunction(
    private val itemContent: (Any?) -> (Any?),
    private val items: List<Any?>
) : (Int) -> (Any?) {
    /**
     * Throws IndexOutOfBoundsException for an index outside items; no bounds check is done here.
     */
    fun invokeItem(index: Int): Any? {
        val item = items[index]
        return itemContent(item)
    }

    override fun invoke(index: Int): Any? {
        return invokeItem(index)
    }
}
