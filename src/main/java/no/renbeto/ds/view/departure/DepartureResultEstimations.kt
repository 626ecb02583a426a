/*
 * Draws one departure row: an optional status badge, an optional trip icon, the departure time, an
 * optional realtime indicator and a trailing navigation button. All of these sit in a vertically
 * centred Row, separated by extra_large_8dp spacers. The flags choose which parts appear and how
 * the time text is drawn. NoticeIcon and CancellationIcon are the two badge variants, and at most
 * one of them is shown.
 */
package no.renbeto.ds.view.departure

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.DesignEnums
import no.renbeto.ds.view.DesignIcon
import no.renbeto.ds.view.buttons.IconSize
import no.renbeto.ds.view.buttons.NavigationButton
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.trip.TripIcon
import preview.PreviewMarker
import resources.R

@PreviewMarker
@Composable
private fun DepartureResultEstimationsPreview() {
    // With every flag true, the notice badge wins over the cancellation badge, the time is struck
    // through and the IN_ROUTE indicator is drawn.
    DepartureResultEstimations(
        isNoticeAvailable = true,
        isExtraServiceAvailable = true,
        isNoDepartureCheckbox = true,
        departureTime = "12 min",
        iconRes = R.drawable.arrow_down,
        progressIndicator = DepartureStatus.IN_ROUTE
    )
}

@Composable
fun DepartureResultEstimations(
    isNoticeAvailable: Boolean,
    isExtraServiceAvailable: Boolean,
    isNoDepartureCheckbox: Boolean,
    departureTime: String,
    iconRes: Int? = null,
    progressIndicator: DepartureStatus
) {
    // A bare Modifier is passed to the time text, so it gets no extra size or padding.
    val modifier = Modifier
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The when takes only the first matching branch, so a notice hides any cancellation badge.
        // If neither case matches, no badge is drawn and the row starts with a spacer.
        when {
            isNoticeAvailable -> {
                NoticeIcon()
            }

            // isNoDepartureCheckbox has two effects: it shows this badge when there is no notice,
            // and it always strikes through the time text.
            isExtraServiceAvailable || isNoDepartureCheckbox -> {
                CancellationIcon()
            }
        }

        // The leading spacer is added only together with the icon, so a row without an icon has no
        // extra gap.
        if (iconRes != null) {
            Spacer(modifier = Modifier.size(dimensionResource(R.dimen.extra_large_8dp)))
            TripIcon(iconRes = iconRes)
        }

        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.extra_large_8dp)))

        TetText(
            modifier = modifier,
            text = departureTime,
            style = TetTheme.typography.bodyMedium,
            textDecoration = if (isNoDepartureCheckbox) {
                TextDecoration.LineThrough
            } else {
                TextDecoration.None
            },
            maxLines = 1
        )

        // NONE leaves out both the indicator and its spacer, so the row ends with the time, one
        // spacer and the button.
        if (progressIndicator != DepartureStatus.NONE) {
            Spacer(modifier = Modifier.size(dimensionResource(R.dimen.extra_large_8dp)))
            RealtimeIndicator(
                progressIndicator = progressIndicator
            )
        }

        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.extra_large_8dp)))
        // The button is called with only a size.
        NavigationButton(
            size = IconSize.SIZE_24
        )
    }
}

/**
 * Warning-coloured badge padded horizontally with medium_16dp on each side and not vertically. It
 * shares its layout and tint with CancellationIcon.
 */
@Composable
private fun NoticeIcon(
    size: DesignEnums.Size = DesignEnums.Size.NORMAL
) {
    val modifier = Modifier
        .padding(
            horizontal = dimensionResource(R.dimen.medium_16dp),
            vertical = 0.dp
        )

    DesignIcon(
        iconRes = R.drawable.notice,
        modifier = modifier,
        size = size,
        tintColor = TetTheme.colors.status.onStatus,
        containerColor = TetTheme.colors.status.warning
    )
}

/**
 * Same padding, size and onStatus tint as NoticeIcon. It differs only in its drawable and its
 * error container colour.
 */
@Composable
private fun CancellationIcon(
    size: DesignEnums.Size = DesignEnums.Size.NORMAL
) {
    val modifier = Modifier
        .padding(
            horizontal = dimensionResource(R.dimen.medium_16dp),
            vertical = 0.dp
        )

    DesignIcon(
        iconRes = R.drawable.cancelled,
        modifier = modifier,
        size = size,
        tintColor = TetTheme.colors.status.onStatus,
        containerColor = TetTheme.colors.status.error
    )
}
