/*
 * Builds a design-system bottom sheet surface: a full-width column with rounded top corners, a
 * title row with an optional back and close button, and a padded slot for caller content.
 * ModalBackButton and ModalCloseButton wrap TetIconButton with fixed icons, descriptions and a 24
 * dp size, and TetModalBottomSheet places them on either side of the title. Four previews show the
 * back, close and centring options in different combinations.
 */
package no.renbeto.ds.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import no.renbeto.ds.R
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import preview.PreviewMarker

/**
 * Passes the caller's modifier as TetIconButton's first positional argument, together with the
 * back icon and a localised content description.
 */
@Composable
fun ModalBackButton(
    onBackClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TetIconButton(
        modifier,
        iconRes = R.drawable.ic_back,
        contentDescription = stringResource(id = R.string.back_description),
        size = 24.dp,
        onClick = onBackClicked,
    )
}

/**
 * Counterpart of ModalBackButton for closing, with the close icon and its own localised
 * description.
 */
@Composable
fun ModalCloseButton(
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TetIconButton(
        modifier,
        iconRes = R.drawable.ic_close,
        contentDescription = stringResource(id = R.string.close_description),
        size = 24.dp,
        onClick = onCloseClicked,
    )
}

/**
 * onCloseClicked has no default, so each caller must pass it, even as null to hide the close
 * button. A null onBackClicked hides the back button. Content gets BoxScope, so it can use align.
 */
@Composable
fun TetModalBottomSheet(
    title: String,
    modifier: Modifier = Modifier,
    containerColor: Color = TetTheme.colors.background.surface,
    contentPadding: PaddingValues = PaddingValues(
        start = dimensionResource(id = R.dimen.spacing_medium),
        top = dimensionResource(id = R.dimen.spacing_medium),
        end = dimensionResource(id = R.dimen.spacing_medium),
        bottom = dimensionResource(id = R.dimen.spacing_small),
    ),
    centerTitle: Boolean = false,
    onCloseClicked: (() -> Unit)?,
    onBackClicked: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    // The four RoundedCornerShape sizes are topStart, topEnd, bottomEnd and bottomStart, so only
    // the top corners are rounded. The clip comes before background so the colour is drawn inside
    // that shape.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    dimensionResource(id = R.dimen.sheet_corner_radius),
                    dimensionResource(id = R.dimen.sheet_corner_radius),
                    0.dp,
                    0.dp,
                ),
            )
            .background(containerColor),
    ) {
        // top
        Spacer(Modifier.height(dimensionResource(id = R.dimen.title_spacing)))
        // title and actions
        Row(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.spacing_medium),
                top = dimensionResource(id = R.dimen.spacing_medium),
                end = dimensionResource(id = R.dimen.spacing_medium),
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back button and its trailing spacer appear only when a callback is given, so the
            // title starts at the row's padding when there is none.
            if (onBackClicked != null) {
                ModalBackButton(onBackClicked)
                Spacer(Modifier.width(dimensionResource(id = R.dimen.button_spacing)))
            }
            // Weight 1 makes the title take all the width the buttons leave, which pushes the
            // close button to the row's end.
            val textModifier = Modifier.weight(1f)
            val conditionalTextModifier = Modifier.onCondition(centerTitle) {
                weight(1f)
            }

            TetText(
                text = title,
                modifier = textModifier.then(conditionalTextModifier),
                style = TetTheme.typography.title,
                textAlign = if (centerTitle) {
                    TextAlign.Center
                } else {
                    null
                },
                isHeading = true,
            )
            // The spacer goes before the close button here, mirroring the back button's order, so
            // the gap always sits between the title and the button.
            if (onCloseClicked != null) {
                Spacer(Modifier.width(dimensionResource(id = R.dimen.button_spacing)))
                ModalCloseButton(onCloseClicked)
            }
        }
        // normal content
        Box(
            modifier = Modifier.padding(contentPadding),
        ) {
            // The content is drawn inside contentPadding. With the default padding, the gap below
            // it is spacing_small plus the following spacing_medium spacer.
            content()
        }
        Spacer(Modifier.height(dimensionResource(id = R.dimen.spacing_medium)))
    }
}

/**
 * Default layout: title aligned to the start, close button only, and a 100 dp placeholder body.
 */
@PreviewMarker
@Composable
private fun TetModalBottomSheetPreview() {
    TetTheme {
        TetModalBottomSheet(
            title = "Title",
            onCloseClicked = {},
        ) {
            Spacer(Modifier.height(100.dp))
        }
    }
}

/**
 * Centred title with both the back and close buttons.
 */
@PreviewMarker
@Composable
private fun TetModalBottomSheetMintPreview() {
    TetTheme {
        TetModalBottomSheet(
            title = "Title",
            centerTitle = true,
            onCloseClicked = {},
            onBackClicked = {},
        ) {
            Spacer(Modifier.height(100.dp))
        }
    }
}

/**
 * Both buttons with the title aligned to the start.
 */
@PreviewMarker
@Composable
private fun TetModalBottomSheetCityBussPreview() {
    TetTheme {
        TetModalBottomSheet(
            title = "Title",
            onCloseClicked = {},
            onBackClicked = {},
        ) {
            Spacer(Modifier.height(100.dp))
        }
    }
}

/**
 * Passing null for onCloseClicked leaves a title row with no buttons.
 */
@PreviewMarker
@Composable
private fun TetModalBottomSheetNoClosePreview() {
    TetTheme {
        TetModalBottomSheet(
            title = "Title",
            onCloseClicked = null,
        ) {
            Spacer(Modifier.height(100.dp))
        }
    }
}
