/*
 * Builds the home-screen widget body for a line favourite as a Glance layout: one themed
 * background box holding a lazy column. The column shows a header, a fixed extra item, and then
 * either an empty-state prompt or one departure row per favourite line. Tapping the background
 * runs onRefresh, while onOpenFavourite reaches only the empty-state prompt. A screen-reader
 * description covering the whole widget is built from the same name, time and lines.
 */
package no.calvadex.app.widget.linefavourite.ui

import accessibility.FavouriteWidgetAria
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.preview.ExperimentalGlancePreviewApi
import androidx.glance.preview.Preview
import androidx.glance.semantics.contentDescription
import androidx.glance.semantics.semantics
import glance.TetGlanceColors
import glance.TetGlanceDefaults
import glance.TetGlanceTheme
import java.time.LocalDateTime
import no.calvadex.app.R
import no.calvadex.app.common.extensions.resolveColor
import no.calvadex.lib.data.favourites.LineFavourite

@Composable
fun LineFavouriteWidgetContent(
    name: String,
    time: LocalDateTime? = null,
    lines: List<LineFavourite>,
    isRealtime: Boolean = false,
    onRefresh: Action,
    onOpenFavourite: Action,
) {
    val cxt = LocalContext.current
    // Line colours follow the dark mode read from the context; the header shows the realtime icon
    // when isRealtime is set.
    val isDarkMode = TetGlanceTheme.isDarkMode(cxt)

    // Padding is chained after background and clickable, so the background and tap area cover the
    // inset too; only top and horizontal insets are set here, since each row adds its own bottom
    // spacing.
    val merged = GlanceModifier
        .appWidgetBackground()
        .background(TetGlanceColors.colors.surface.background)
        .semantics {
            // Built from the same name, time and lines that the rows display, so the spoken
            // description matches what is on screen.
            contentDescription = FavouriteWidgetAria.describe(name, time, lines, context = cxt)
        }.clickable(onRefresh)
        .padding(top = TetGlanceDefaults.glanceDimensionResource(R.dimen.widget_spacing))
        .padding(horizontal = TetGlanceDefaults.glanceDimensionResource(R.dimen.widget_spacing))

    Box(modifier = merged) {
        LazyColumn(
            modifier = GlanceModifier.fillMaxSize(),
        ) {
            item { StopPlaceWidgetHeader(name, time, onRefresh, isRealtime) }

            item(content = LineFavouriteWidgetContentComposables.lazyItemContent)

            // With an empty list the column holds the header, the fixed item and this one prompt,
            // and no departure rows.
            if (lines.isEmpty()) {
                item { EmptyLinesContent(onOpenFavourite) }
            } else {
                // Each departure shows its expected time when present, otherwise its scheduled
                // time: expected null with scheduled 12:05 gives 12:05.
                items(lines) { fav ->
                    DepartureWidgetItem(
                        transportAppearance = fav.line.transportMode,
                        backgroundColor = fav.line.color.resolveColor(isDarkMode),
                        lineName = fav.line.name,
                        stopPlaceId = fav.line.stopPlaceId,
                        times = fav.departures.map { it.times.expected ?: it.times.scheduled },
                        modifier =
                            GlanceModifier
                                .padding(bottom = TetGlanceDefaults.glanceDimensionResource(R.dimen.widget_spacing)),
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalGlancePreviewApi::class)
@Preview(widthDp = 240, heightDp = 120)
@Composable
private fun SampleTicketWidgetPreview() {
    val context = LocalContext.current
    // Draws the preview content inside the app theme at the 240 by 120 dp size set above.
    TetGlanceTheme.glanceTheme(context, LineFavouriteWidgetContentComposables.previewContent)
}
