package search.history

/** A search history store: its entries, newest first, and the means to add to or clear them. */
interface SearchFlow {
    fun clear()

    fun getEntries(): List<SearchHistoryEntry>

    fun addEntry(entry: SearchHistoryEntry)
}
