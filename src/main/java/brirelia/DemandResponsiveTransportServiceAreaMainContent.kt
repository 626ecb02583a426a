/*
 * Renders a scrollable information screen for a demand-responsive transport service area: a title,
 * a friendly message, a description, an operating-hours section and a tappable read-more card. The
 * weekday and weekend hours come from the state's OperatingHours values. Each is rebuilt as an
 * OpeningHours and formatted twice: once as the visible time range, and once as accessible text
 * that becomes that line's content description. The state's area polygon is not read here. Clicks
 * on the card go only to the caller's onClickReadMore.
 */
package brirelia

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.fentetix.OpeningHours
import com.mapbox.geojson.Polygon
import no.calvadex.app.AppResources
import no.calvadex.app.feature.travel.drt.info.DemandResponsiveTransportServiceAreaViewState
import no.calvadex.app.feature.travel.drt.info.formatTimeRange
import no.calvadex.app.feature.travel.drt.info.formatTimeRangeAccessible
import no.calvadex.lib.data.drt.model.OperatingHours
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.card.TetCardWithContent
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText
import preview.MultiScreenshotPreviews

/**
 * Sample state uses an empty polygon and hours that run past midnight: 20:00 to 02:00 on weekends
 * and 20:00 to 01:00 on weekdays.
 */
@Composable
@MultiScreenshotPreviews
private fun DemandResponsiveTransportInformationMainContentPreview() {
    TetTheme {
        DemandResponsiveTransportServiceAreaMainContent(
            state = DemandResponsiveTransportServiceAreaViewState(
                area = Polygon.fromLngLats(listOf()),
                weekends = OperatingHours.fromStrings("20:00", "02:00"),
                weekdays = OperatingHours.fromStrings("20:00", "01:00"),
            ),
            onClickReadMore = {},
        )
    }
}

@Composable
internal fun DemandResponsiveTransportServiceAreaMainContent(
    modifier: Modifier = Modifier,
    state: DemandResponsiveTransportServiceAreaViewState,
    onClickReadMore: () -> Unit,
) {
    // The scroll state is remembered so the scroll position survives recomposition; without
    // verticalScroll, content taller than the screen would be cut off.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        TetText(
            text = stringResource(AppResources.StringIds.drt_service_area_title),
            style = TetTheme.typography.heading,
        )
        // Gaps between items use drt_item_spacing; the gap under the hours title uses
        // drt_hours_spacing, and the gaps around the card use drt_section_spacing.
        Spacer(modifier = Modifier.height(height = dimensionResource(AppResources.DimenIds.drt_item_spacing)))
        Message(
            text = stringResource(AppResources.StringIds.drt_service_area_message),
            type = MessageType.FRIENDLY,
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(height = dimensionResource(AppResources.DimenIds.drt_item_spacing)))

        TetText(
            text = stringResource(AppResources.StringIds.drt_service_area_description),
            style = TetTheme.typography.body,
        )
        Spacer(modifier = Modifier.height(height = dimensionResource(AppResources.DimenIds.drt_item_spacing)))
        TetText(
            text = stringResource(AppResources.StringIds.drt_service_area_hours_title),
            style = TetTheme.typography.heading,
        )
        // Both format helpers take this Context, so it is read once and shared by the weekday and
        // weekend lines.
        val context = LocalContext.current
        Spacer(modifier = Modifier.height(height = dimensionResource(AppResources.DimenIds.drt_hours_spacing)))

        // The accessible string is built here, outside the semantics block, because stringResource
        // is composable and the semantics lambda is not.
        val weekdayAccessibilityText = stringResource(
            AppResources.StringIds.drt_service_area_weekdays_accessible,
            OpeningHours(state.weekdays.from, state.weekdays.to).formatTimeRangeAccessible(context),
        )
        TetText(
            text = stringResource(
                AppResources.StringIds.drt_service_area_weekdays,
                OpeningHours(state.weekdays.from, state.weekdays.to).formatTimeRange(context),
            ),
            style = TetTheme.typography.body,
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    // A screen reader reads this description instead of the visible short time
                    // range; mergeDescendants = false leaves the line as its own node rather than
                    // merging its children into it.
                    contentDescription = weekdayAccessibilityText
                },
        )

        // Same two-string pattern as the weekday line, built from state.weekends with the weekend
        // string resources.
        val weekendAccessibilityText = stringResource(
            AppResources.StringIds.drt_service_area_weekends_accessible,
            OpeningHours(state.weekends.from, state.weekends.to).formatTimeRangeAccessible(context),
        )
        TetText(
            text = stringResource(
                AppResources.StringIds.drt_service_area_weekends,
                OpeningHours(state.weekends.from, state.weekends.to).formatTimeRange(context),
            ),
            style = TetTheme.typography.body,
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    contentDescription = weekendAccessibilityText
                },
        )
        Spacer(modifier = Modifier.height(height = dimensionResource(AppResources.DimenIds.drt_section_spacing)))
        // The card only forwards clicks to onClickReadMore; LinkExternal sets its trailing style
        // and does not open anything itself.
        TetCardWithContent(
            title = stringResource(AppResources.StringIds.drt_service_area_read_more_title),
            description = stringResource(AppResources.StringIds.drt_service_area_read_more_text),
            onClick = onClickReadMore,
            trailing = ItemStyle.Trailing.LinkExternal,
            padding = PaddingValues(dimensionResource(AppResources.DimenIds.drt_item_spacing)),
        )
        // The trailing spacer leaves section-sized room below the card when the column is scrolled
        // to its end.
        Spacer(modifier = Modifier.height(height = dimensionResource(AppResources.DimenIds.drt_section_spacing)))
    }
}
