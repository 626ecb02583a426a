/*
 * Renders the stop place departure widget from its state as a clickable, full-size background box
 * holding a scrolling column. The column has a header, then a spacer, then one row per line.
 * Tapping the body or the header's refresh action runs WidgetStartSubscriptionAction. One content
 * description, built from the state, covers the whole widget for screen readers. Line colours are
 * resolved for dark or light mode before each row is drawn.
 */
package no.calvadex.app.widget.stopplacedepartures

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.LazyItemScope
import androidx.glance.appwidget.lazy.LazyListScope
import androidx.glance.appwidget.lazy.items
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.semantics.SemanticsPropertyReceiver
import androidx.glance.semantics.contentDescription
import androidx.glance.semantics.semantics
import glance.TetGlanceColors
import glance.TetGlanceDefaults
import glance.TetGlanceTheme
import no.calvadex.app.R
import no.calvadex.app.common.extensions.toThemedColor
import no.calvadex.app.widget.linefavourite.ui.DepartureWidgetItem
import no.calvadex.app.widget.linefavourite.ui.StopPlaceWidgetHeader
import no.calvadex.app.widget.stopplacedepartures.state.StopPlaceDepartureWidgetState

/**
 * Preview with an empty name and no lines, so only the header and spacer appear.
 */
@Preview(heightDp = 80, widthDp = 80)
@Composable
private fun SampleTicketWidgetPreview() {
    TetGlanceTheme.glanceTheme(context = LocalContext.current) {
        StopPlaceDepartureWidgetContent(state = StopPlaceDepartureWidgetState(name = "", lines = emptyList()))
    }
}

@Composable
fun StopPlaceDepartureWidgetContent(state: StopPlaceDepartureWidgetState) {
    val context = LocalContext.current
    // Read once per composition and passed down so each line colour can be resolved for the
    // current mode.
    val isDarkTheme = TetGlanceTheme.isDarkMode(context)

    // appWidgetBackground marks this box as the widget's background element for the launcher.
    val background =
        GlanceModifier
            .appWidgetBackground()
            .background(TetGlanceColors.colors.palette.widgetBackground)

    // Semantics are for screen readers.
    val semantics =
        background.semantics {
            applySemantics(state, context, this)
        }

    // The click handler sits before the padding in the chain, so the padded area also responds to
    // taps.
    val clickable =
        semantics.clickable(actionRunCallback<WidgetStartSubscriptionAction>())

    // Padding is U2 at the top and on both sides but not at the bottom, so the list reaches the
    // lower edge.
    Box(
        modifier =
            clickable
                .padding(
                    top = TetGlanceDefaults.glanceDimensionResource(R.dimen.U2),
                ).padding(
                    horizontal = TetGlanceDefaults.glanceDimensionResource(R.dimen.U2),
                ),
        content = {
            departureList(
                state = state,
                isDarkMode = isDarkTheme,
            )
        },
    )
}

private fun applySemantics(
    state: StopPlaceDepartureWidgetState,
    context: Context,
    semantics: SemanticsPropertyReceiver,
) {
    // The description comes entirely from the state, so it changes whenever the rendered state
    // changes.
    semantics.contentDescription =
        StopPlaceDeparturesContentDescriptionHelper.describeWidgetState(state, context)
}

@Composable
private fun departureList(
    state: StopPlaceDepartureWidgetState,
    isDarkMode: Boolean,
) {
    LazyColumn(
        modifier = GlanceModifier.fillMaxSize(),
    ) {
        buildDepartureList(
            state = state,
            isDarkMode = isDarkMode,
        )
    }
}

private fun LazyListScope.buildDepartureList(
    state: StopPlaceDepartureWidgetState,
    isDarkMode: Boolean,
) {
    // Item order is fixed: header, a U2 spacer, then one item per entry of state.lines in list
    // order.
    item { departureHeader(state) }

    item { Spacer(GlanceModifier.height(TetGlanceDefaults.glanceDimensionResource(R.dimen.U2))) }

    items(state.lines) { widgetLine ->
        val departure = widgetLine
        DepartureWidgetItem(
            transportModeDetails = departure.transportModeDetails,
            backgroundColor = Color(departure.lineColor.toThemedColor(isDarkMode)),
            publicCode = departure.publicCode,
            destination = departure.line,
            departureTimes = departure.departureTimes,
            modifier =
                GlanceModifier
                    .padding(bottom = TetGlanceDefaults.glanceDimensionResource(R.dimen.U2)),
        )
    }
}

@Composable
private fun LazyItemScope.departureHeader(state: StopPlaceDepartureWidgetState) {
    // The refresh action runs the same callback as tapping the widget body.
    StopPlaceWidgetHeader(
        quayName = state.name,
        time = state.lastUpdated,
        refreshAction = actionRunCallback<WidgetStartSubscriptionAction>(),
        // Battery saver holds back the updates, so the times are not shown as realtime then.
        isRealtime = !state.showBatteryWarning,
    )
}
