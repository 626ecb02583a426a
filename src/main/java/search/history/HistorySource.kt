package search.history

/** Which of the search repository's two histories a search reads and writes. */
enum class HistorySource {
    PlaceSearch,
    ZoneSearch,
}
