package no.renbeto.ds.view.card

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.DsCard
import no.renbeto.ds.view.TetEnums
import no.renbeto.ds.view.cells.CellAction
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.tag.TetNewTag
import no.renbeto.ds.view.text.TetText
import preview.PreviewMarker
import resources.StringResolver
import androidx.compose.ui.res.painterResource
import tokens.R
import androidx.compose.ui.tooling.preview.PreviewParameter

@Composable
fun TetCardWithContent(
    modifier: Modifier = Modifier,
    title: String,
    description: String? = null,
    descriptionColor: Color = TetTheme.colors.semantic.textSecondary,
    @DrawableRes startIconValue: Int? = null,
    startIconSize: Dp? = null,
    onClick: (() -> Unit)? = null,
    trailing: ItemStyle.Trailing = if (onClick != null) {
        ItemStyle.Trailing.TrailingNavButton
    } else {
        ItemStyle.Trailing.Default
    },
    size: TetEnums.Size2 = TetEnums.Size2.NORMAL,
    cardColor: Color = TetTheme.colors.semantic.surface,
    padding: PaddingValues = PaddingValues(
        horizontal = StringResolver.get(R.dimen.s8),
        vertical = StringResolver.get(R.dimen.vertical_padding)
    ),
    endContent: (@Composable RowScope.() -> Unit)? = null,
    elevation: Dp = 0.dp,
    enabled: Boolean = false,
    showNewTag : Boolean = false
) {
    // Padding is applied inside the Row rather than as card contentPadding, so the skeleton
    // placeholder is passed the same padding and keeps the same inset as the real content.
    DsCard(
        modifier = modifier
            .fillMaxWidth(),
        enabled = enabled,
        color = cardColor,
        placeholder = { TetCardWithContentSkeleton(padding) },
        elevation = elevation,
        contentPadding = PaddingValues(0.dp),
        onClick = onClick,
        content = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(StringResolver.get(R.dimen.s8)),
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(padding)
                    .height(IntrinsicSize.Max)
                    .fillMaxWidth()

            ) {
                // Start Icon
                if (startIconValue != null) {
                    Image(
                        painterResource(startIconValue),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .let {
                                // Only the width is fixed; height follows the painter's aspect
                                // ratio. Without startIconSize the image keeps the painter's
                                // intrinsic size.
                                if(startIconSize != null) {
                                    it.width(startIconSize)
                                } else {
                                    it
                                }
                            }
                    )
                }
                // weight(1f) gives the text all width left over after the icon and end column.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically)
                ) {
                    // Title
                    TetText(
                        text = title,
                        style = TetTheme.typography.title,
                        textAlign = TextAlign.Left
                    )

                    // Optional Description
                    if (description != null) {
                        // The gap is added only with a description, so a title-only card has no
                        // trailing space under the title.
                        Spacer(Modifier.height(StringResolver.get(R.dimen.s4)))
                        TetText(
                            text = description,
                            style = TetTheme.typography.body,
                            color = descriptionColor,
                            textAlign = TextAlign.Left
                        )
                    }
                }

                // fillMaxHeight only has a bounded height because the Row measures at
                // IntrinsicSize.Max, so this column matches the taller of the icon and text. With
                // showNewTag, SpaceBetween pins the tag to the top and the action to the bottom;
                // otherwise the single child is centred.
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    verticalArrangement = if (showNewTag) Arrangement.SpaceBetween else Arrangement.Center,
                    horizontalAlignment = Alignment.End
                ) {
                    if (showNewTag) {
                        TetNewTag()
                    }
                    if (endContent != null) {
                        Row {
                            endContent()
                        }
                    } else {
                        // endContent replaces the trailing action entirely, so trailing and size
                        // have no effect when endContent is given.
                        CellAction(trailing, size = size)
                    }
                }
            }
        }
    )
}

@Composable
private fun TetCardWithContentSkeleton(padding: PaddingValues) {
    Row(
        modifier = Modifier.padding(padding),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        AnimatedSkeleton(
            modifier = Modifier.width(56.dp),
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            AnimatedSkeleton(
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .height(24.dp)
            )
            AnimatedSkeleton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp)
            )
        }
    }
}

@PreviewMarker
@Composable
private fun TetCardWithContentPreviews(@PreviewParameter(provider = CardPreviewList::class) data : CardPreviewData) {
    TetTheme {
        // remember keeps the same lambda instance across recompositions, so onClick does not
        // change identity on each pass.
        val onClick = remember { {} }
        TetCardWithContent(
            title = data.title,
            description = data.description,
            startIconValue = data.startIcon,
            onClick = if (data.clickable) onClick else null,
            endContent = if (data.customEndIcon) { {} } else null,
            showNewTag = data.showNewTag,
        )
    }
}
