/*
 * Orders situation priorities by enum declaration order, so earlier-declared constants sort first.
 */
package no.calvadex.app.feature.departures.details

import no.calvadex.lib.data.situation.Situation

internal class SituationOrdinalComparator : Comparator<Situation.Priority> {
    override fun compare(
        o1: Situation.Priority,
        o2: Situation.Priority,
    ): Int = compareValues(o1.ordinal, o2.ordinal)
}
