package app.compose.search

/** The search field a search fills: the trip's origin or its destination. */
enum class SearchField {
    From,
    To,
}
