/*
 * Two kinds of departure row: one carrying next-departure data, one showing plain text.
 */
package no.calvadex.app.feature.departures.main

sealed class DepartureItem {
    data class NextDeparture(
        val data: NextDepartureData,
    ) : DepartureItem()

    data class NextDepartureText(val text: String) : DepartureItem()
}
