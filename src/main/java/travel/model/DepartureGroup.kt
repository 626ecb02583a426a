package travel.model

import app.fragments.QuayFragment
import app.graphql.FavoriteLinesOnStopPlaceQuery
import app.graphql.StopPlaceQuery
import no.calvadex.lib.data.situation.Situation

data class DepartureGroup(
    val grouping: TransportModeWithType,
    val quays: List<Quay>,
    val situations: List<Situation>,
) {

    companion object {

        /**
         * This is used for Favorites. All quays are put in a single [DepartureGroup] with a
         * [TransportModeWithType.Favourite] grouping instead of being grouped by transport mode.
         * Returns null when there are no quays.
         */
        fun fromQuayModel(apiModel: FavoriteLinesOnStopPlaceQuery.Data): DepartureStopPlace? {
            val quays = apiModel.favoriteLinesOnStopPlace.map { Quay.fromApi(it.quayWithDeparturesFragment) }

            if (quays.isEmpty()) return null

            // Combine the situations and departures of all quays
            val situations = quays.flatMap { it.situations }
            val departures = quays.flatMap { it.departures }
            // One entry per departure, so a mode repeats once for each of its departures.
            val favoriteVehicleModes = departures.map { it.line.transportModeDetails }

            return DepartureStopPlace(
                stopPlaceSituations = situations,
                departureGroupsList = listOf(
                    DepartureGroup(
                        TransportModeWithType.Favourite(favoriteVehicleModes),
                        quays,
                        situations
                    ),
                )
            )
        }

        /**
         * This model maps the data to a [DepartureGroup], grouping them by [TransportMode].
         * Airplane groups are left out.
         */
        fun fromDepartureModel(apiModel: StopPlaceQuery.Data): DepartureStopPlace {
            // Step 1: Group quays by transport mode and colors
            val quaysGroupedByTransportMode =
                apiModel.stopPlace_v2?.stopPlaceWithQuaysFragment_v2?.quays?.groupBy {
                    val quay = it.quayWithDeparturesFragment.quayFragment
                    // The key holds the colors as well as the mode, so one mode with two color
                    // sets gives two groups.
                    TransportModeV2(
                        transportMode = quay.transportMode_v2.transportMode,
                        colors = quay.transportMode_v2.colors,
                    )
                }

            val situationsGroupedByTransportMode =
                apiModel.stopPlace_v2?.stopPlaceWithQuaysFragment_v2?.situationsByTransportMode?.associate {
                    // Keyed by mode only, so color-split groups of one mode share these
                    // situations. If a mode repeats, associate keeps the last entry.
                    it.transportMode_v2.transportMode.toTransportMode() to it.situations.mapNotNull { situation ->
                        Situation.fromApiModel(situation.situationFragment)
                    }
                }.orEmpty()

            // Step 2: Sort everything within each group for consistency
            // - Sort departures by the digits of the line code, then by the line code
            // - Sort quays numerically by public code
            val departureGroups = quaysGroupedByTransportMode.orEmpty().map { quaysGroup ->
                val transportMode = quaysGroup.key.transportMode.toTransportMode()
                val lineColor = quaysGroup.key.colors.color.colorFragment
                val textColor = quaysGroup.key.colors.textColor.colorFragment

                val quays = quaysGroup.value.map { quay ->
                    val quay = Quay.fromApi(quay.quayWithDeparturesFragment)
                    quay.copy(
                        departures = quay.departures.sortedWith(
                            // Sort by the digits in the line code, then alphabetically by the line code
                            compareBy<Departure>({ it.numericSortKey() }, { it.sortKeyText() })
                        )
                    )
                }.sortedWith(LineNumberComparator())

                DepartureGroup(
                    grouping = TransportModeWithType.Regular(
                        TransportModeDetails(
                            transportMode = transportMode,
                            color = ThemeColor.fromApiColor(lineColor),
                            textColor = ThemeColor.fromApiColor(textColor),
                        )
                    ),
                    quays = quays,
                    situations = situationsGroupedByTransportMode[transportMode].orEmpty(),
                )
            }
                // Step 3: Filter out Airplane
                .filter {
                    // Besides dropping Airplane, this check is what lets ModeComparator cast every
                    // grouping to Regular, so it has to run before the sort.
                    it.grouping is TransportModeWithType.Regular &&
                        it.grouping.transportModeDetails.transportMode != TransportMode.Airplane
                }
                // Step 4: Sort groups by the sort order of their transport mode
                // Groups without departures are sorted as Unknown
                .sortedWith(ModeComparator())

            // Stop-level situations are taken separately from the per-mode ones attached to each
            // group.
            return DepartureStopPlace(
                stopPlaceSituations = apiModel.stopPlace_v2?.stopPlaceWithQuaysFragment_v2?.situations
                    ?.mapNotNull { situation ->
                        Situation.fromApiModel(situation.situationFragment)
                    }.orEmpty(),
                departureGroupsList = departureGroups,
            )
        }

        private fun Departure.numericSortKey(): Comparable<*> {
            val digits = line.publicCode.filter(Char::isDigit)
            // Digits are joined wherever they appear, so "N12" gives 12 and "1A2" gives 12. Codes
            // with no digits, or too many to fit an Int, sort after every numeric one. Ties fall
            // through to the full public code.
            return digits.toIntOrNull() ?: Int.MAX_VALUE
        }

        private fun Departure.sortKeyText(): Comparable<*> {
            return line.publicCode
        }

        data class TransportModeV2(
            val transportMode: no.calvadex.lib.api.operations.type.TransportMode,
            val colors: QuayFragment.Colors,
        )

        private class ModeComparator : Comparator<DepartureGroup> {
            override fun compare(
                o1: DepartureGroup,
                o2: DepartureGroup
            ): Int {
                // A group with no departures on any of its quays takes Unknown's sort order,
                // whatever its real mode.
                val o1TransportTypeOrder = ((o1.grouping as TransportModeWithType.Regular).transportModeDetails.let {
                    if (o1.quays.flatMap { it.departures }.isEmpty()) {
                        TransportMode.Unknown
                    } else {
                        it.transportMode
                    }
                }).sortOrder
                val o2TransportTypeOrder = ((o2.grouping as TransportModeWithType.Regular).transportModeDetails.let {
                    if (o2.quays.flatMap { it.departures }.isEmpty()) {
                        TransportMode.Unknown
                    } else {
                        it.transportMode
                    }
                }).sortOrder
                return compareValues(o1TransportTypeOrder, o2TransportTypeOrder)
            }
        }

        private class LineNumberComparator : Comparator<Quay> {
            override fun compare(
                o1: Quay,
                o2: Quay
            ): Int {
                // Non-numeric codes such as "A" sort last. sortedWith is stable, so quays with
                // equal keys keep their original order.
                return compareValues(
                    o1.publicCode.toIntOrNull() ?: Int.MAX_VALUE,
                    o2.publicCode.toIntOrNull() ?: Int.MAX_VALUE
                )
            }
        }
    }
}
