package app.compose.search

/** The tab or screen a search starts from; passed in a Bundle as a Serializable. */
enum class SearchTab { TripTab, DeparturesTab, Zones, Favourite, Widget }
