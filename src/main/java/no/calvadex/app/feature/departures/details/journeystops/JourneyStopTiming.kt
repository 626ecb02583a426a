package no.calvadex.app.feature.departures.details.journeystops

/** Whether the line drawn to or from a stop in a journey's stop list is already travelled. */
enum class JourneyStopTiming { PASSED, FUTURE }
