/*
 * Holds two display texts, one for departure and one for platform.
 */
package travelplanner

data class EstimatedCallsData(
    val departureText: String,
    val platformText: String,
)
