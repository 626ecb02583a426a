/*
 * Draws the header row of a bottom sheet: an optional 40 dp icon, a title with an optional
 * subtitle, and an optional close button, or skeleton placeholders while loading. The row is
 * marked as a traversal group, so the traversal indices set on its children (title -1, subtitle 0,
 * close button 1) set the order in which a screen reader reaches them. The previews show the
 * loaded layout without an icon.
 */
package app.compose.bottomsheet

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.ModalCloseButton
import no.renbeto.ds.view.text.TetText

/**
 * iconRes has no default, so every caller must pass it, even if only null; null means no icon and
 * no icon skeleton.
 */
@Composable
fun BottomSheetIconHeader(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int?,
    title: String,
    subtitle: String? = null,
    contentDescription: String? = null,
    isLoading: Boolean = false,
    isTitleBold: Boolean = false,
    onClose: (() -> Unit)? = null
) {
    Row(
        modifier = modifier.fillMaxWidth().semantics { isTraversalGroup = true },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // While loading, neither the title nor the subtitle is drawn: one weighted skeleton fills
        // the space left of the close button.
        if (isLoading) {
            if (iconRes != null) {
                AnimatedSkeleton(Modifier.size(40.dp))
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.bottom_sheet_header_spacing)))
            }
            AnimatedSkeleton(Modifier.weight(1f))
        } else {
            iconRes?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp)
                )
            }
            // This spacer is added whether or not an icon is shown, so with iconRes null the text
            // still starts one spacing width in from the row's start.
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.bottom_sheet_header_spacing)))

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TetText(
                    text = title,
                    modifier = Modifier.semantics { traversalIndex = -1f },
                    style = TetTheme.typography.title.let { if (isTitleBold) it.copy(fontWeight = FontWeight.Bold) else it },
                )
                subtitle?.let {
                    TetText(
                        text = subtitle,
                        modifier = Modifier.semantics {
                            traversalIndex = 0f
                            // contentDescription is read only here, so it has no effect when
                            // subtitle is null; otherwise it replaces the spoken subtitle, which
                            // falls back to the subtitle text.
                            this.contentDescription = contentDescription ?: subtitle
                        },
                        style = TetTheme.typography.subtitle,
                        color = TetTheme.colors.text.secondary,
                    )
                }
            }
        }

        // The close button and its leading spacer are drawn in both the loading and loaded states,
        // whenever onClose is non-null.
        onClose?.let {
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.bottom_sheet_header_spacing)))

            ModalCloseButton(
                modifier = Modifier.semantics { traversalIndex = 1f },
                onCloseClicked = it
            )
        }
    }
}

@Preview
@Composable
private fun FenteTixHeaderDefaultPreview() {
    TetTheme {
        BottomSheetIconHeader(
            iconRes = null,
            title = "Scooter",
            subtitle = "Available",
            onClose = {},
        )
    }
}

/**
 * Shows the bold-title variant with a timer-style subtitle.
 */
@Preview
@Composable
private fun FenteTixHeaderActiveRentalPreview() {
    TetTheme {
        BottomSheetIconHeader(
            iconRes = null,
            title = "Active rental",
            subtitle = "00:12:34",
            isTitleBold = true,
            onClose = {},
        )
    }
}
