/*
 * Shows a full-width, clickable card that holds one user notice: an optional "new" tag, the notice
 * text, and a trailing navigation button, all in one vertically centred row. The caller supplies
 * the text, the tag flag and the click action, and can override the modifier and background
 * colour. The two previews render fixed content from UserNoticeV2ItemSingletons inside TetTheme,
 * one with the tag and one without.
 */
package c7

import Y8.DesignResources
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.cells.CellAction
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.tag.TetNewTag
import no.renbeto.ds.view.text.TetText

/**
 * Renders declarationUpdatedContent, which sets showNewTag to true, so this preview shows the tag
 * layout.
 */
@Preview
@Composable
private fun MySpaceUserNoticeItemNewTagPreview() = TetTheme {
    UserNoticeV2ItemSingletons.declarationUpdatedContent.invoke()
}

/**
 * Renders privacyUpdatedContent, which sets showNewTag to false, so the text starts at the row's
 * leading edge.
 */
@Preview
@Composable
private fun MySpaceUserNoticeItemPreview() = TetTheme {
    UserNoticeV2ItemSingletons.privacyUpdatedContent.invoke()
}

@Composable
fun MySpaceUserNoticeV2Item(
    text: String,
    showNewTag: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = TetTheme.colors.cardBackground
) {
    // The card alone takes onClick, so the whole surface is the tap target. The empty semantics
    // block with mergeDescendants makes screen readers read the tag and text as one element.
    TetCard(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { },
        containerColor = backgroundColor,
        elevation = 0.dp,
        onClick = onClick
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tag and its spacer are added together, so leaving out the tag leaves no extra
            // gap before the text.
            if (showNewTag) {
                TetNewTag()
                Spacer(Modifier.width(dimensionResource(DesignResources.Dimens.spacing1)))
            }
            // weight(1f) gives the text all the width left by the tag, spacers and button, which
            // keeps the button at the row's end.
            TetText(
                text = text,
                style = TetTheme.typography.body,
                modifier = Modifier.weight(1f)
            )
            Spacer(Modifier.width(dimensionResource(DesignResources.Dimens.spacing1)))
            // No click handler is passed here, so taps on the button area go through the card's
            // onClick.
            CellAction(ItemStyle.Trailing.TrailingNavButton)
        }
    }
}
