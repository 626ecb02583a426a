package analytics

/** The kinds of map item whose clicks are logged. */
enum class AnalyticsEvent {
    Favorite,
    POI,
    StopPlace,
    DroppedPin,
}
