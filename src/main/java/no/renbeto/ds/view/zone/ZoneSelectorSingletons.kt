/*
 * Holds ready-made composable lambdas, each of which renders ZoneSelector with fixed Norwegian
 * sample text and empty callbacks, so that it can be shown without real data. Each lambda changes
 * one aspect from a common base: the via-Oslo switch, a from/to layout with no nearest stop, one
 * or two status messages, or very long text. The lambdas keep no state. Each is marked
 * @Composable, so it can only be invoked from a composable context.
 */
package no.renbeto.ds.view.zone

import androidx.compose.runtime.Composable
import kotlin.collections.listOf

/**
 * As an object, the lambdas are created once and shared by every caller.
 */
object ZoneSelectorSingletons {
    /**
     * Default preview
     */
    val standardLambda = @Composable {
        // Base case that the other lambdas vary from; suggestions and setStop are empty lambdas,
        // so interacting with the view has no effect, and nearestStop repeats the zone string.
        ZoneSelector(
            zoneTitle = "Gyldig i",
            zone = "Sone 1",
            nearestStopTitle = "og",
            nearestStop = "Sone 1",
            suggestions = {},
            setStop = {},
            viaOslo = false,
            titleCurrentLocation = "Nåverende sone",
            showNearestStop = true,
            titleStop = "Bøler veien",
        )
    }

    /**
     * Main ViaOslo preview
     */
    val viaOsloLambda = @Composable {
        // Same arguments as standardLambda except that viaOslo is true and the three switch texts
        // are added, so any visual difference comes only from those.
        ZoneSelector(
            zoneTitle = "Gyldig i",
            zone = "Sone 1",
            nearestStopTitle = "og",
            nearestStop = "Sone 1",
            suggestions = {},
            setStop = {},
            viaOslo = true,
            titleCurrentLocation = "Nåverende sone",
            showNearestStop = true,
            titleStop = "Bøler veien",
            titleSwitcher = "Via",
            titleViaOslo = "Skal du reise via Oslo",
            legendViaOslo = "Legg til sone 1",
        )
    }

    /**
     * From to preview
     */
    val fromToLambda = @Composable {
        // nearestStop is null and a placeholder is supplied instead; setStop comes before
        // suggestions here, which named arguments allow.
        ZoneSelector(
            zoneTitle = "Fra",
            zone = "Sone 1",
            nearestStopTitle = "Til",
            nearestStop = null,
            setStop = {},
            suggestions = {},
            viaOslo = false,
            titleCurrentLocation = "Nåverende sone",
            showNearestStop = true,
            titleStop = "Bøler veien",
            placeholder = "Hvor skal du?",
        )
    }

    /**
     * Preview with a single status message
     */
    val singleWarningLambda = @Composable {
        // Pairs statusLabel with a one-entry statusLabels list, and uses a different zone and stop
        // name from the base.
        ZoneSelector(
            zoneTitle = "Gyldig i",
            zone = "Sone 1",
            nearestStopTitle = "og",
            nearestStop = "Sone 4S",
            suggestions = {},
            setStop = {},
            viaOslo = false,
            titleCurrentLocation = "Nåverende sone",
            showNearestStop = true,
            titleStop = "Moss Stasjon",
            titleSwitcher = "Via",
            titleViaOslo = "Skal du reise via Oslo",
            legendViaOslo = "Legg til sone 1",
            statusLabel = PlaceTypeParser.CHECK,
            statusLabels = listOf(
                "Billetter i sone 4S er kun gylding på busslinje 540"
            ),
        )
    }

    /**
     * Preview with two status messages
     */
    val twoWarningsLambda = @Composable {
        // Matches singleWarningLambda except for a second statusLabels entry, so comparing the two
        // shows the effect of going from one message to two.
        ZoneSelector(
            zoneTitle = "Gyldig i",
            zone = "Sone 1",
            nearestStopTitle = "og",
            nearestStop = "Sone 4S",
            suggestions = {},
            setStop = {},
            viaOslo = false,
            showNearestStop = true,
            titleStop = "Moss Stasjon",
            titleCurrentLocation = "Nåverende sone",
            titleSwitcher = "Via",
            titleViaOslo = "Skal du reise via Oslo",
            legendViaOslo = "Legg til sone 1",
            statusLabel = PlaceTypeParser.CHECK,
            statusLabels = listOf(
                "Billetter i sone 4S er kun gylding på busslinje 540",
                "Kun linje 1337 støttes i 5V",
            ),
        )
    }

    /**
     * Test view for very large texts
     */
    val longTextLambda = @Composable {
        // zone packs four zones into one string, and both titles are padded, to stretch the
        // layout.
        ZoneSelector(
            zoneTitle = "Gyldig i",
            zone = "Sone 1, 2Ø, 4Ø og 5V",
            nearestStopTitle = "og",
            suggestions = {},
            setStop = {},
            viaOslo = false,
            nearestStop = "Sone 1",
            showNearestStop = true,
            titleCurrentLocation = "Nåverende sone, sone, sone ",
            titleStop = "Bøler veien med super, super, super lang text",
        )
    }

    /**
     * Via Oslo enabled, without the switch texts.
     */
    val defaultLambda = @Composable {
        // Unlike viaOsloLambda, it omits titleSwitcher, titleViaOslo and legendViaOslo, so
        // ZoneSelector's default values for those parameters apply.
        ZoneSelector(
            zoneTitle = "Gyldig i",
            zone = "Sone 1",
            nearestStopTitle = "og",
            suggestions = {},
            setStop = {},
            nearestStop = "Sone 1",
            viaOslo = true,
            titleCurrentLocation = "Nåverende sone",
            showNearestStop = true,
            titleStop = "Bøler veien",
        )
    }
}
