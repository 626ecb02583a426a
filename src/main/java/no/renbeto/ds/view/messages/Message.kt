/*
 * Draws a coloured message card with an icon, body text, an optional title and an optional action.
 * Message looks up the background, content colour and default icon for the type through
 * createMessageState, then hands TetCard both a MessageView for normal content and a
 * MessageLoading placeholder as its disabled content. MessageView builds the text, icon and action
 * slots as composable lambdas and passes them to the Large or Small layout composable.
 * MessageActions turns the action kind into a tappable icon or link, and ScrollableText can make
 * the body a focusable scrolling region. Taps on the action element go to onAction, while taps on
 * the card itself go to onClick.
 */
package no.renbeto.ds.view.messages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.text.TetText
import resources.R

/**
 * @param layout see [MessageLayout]. Small or Large, where Large also shows a title
 * @param type see [MessageType].
 * @param action see [MessageAction].
 * @param elevation elevation of the message card
 * @param iconOverride override the default icon defined in type
 * @param maxLines sets the maximum number of lines for text contents
 * @param iconColor colour of the icon
 */
@Composable
fun Message(
    text: String,
    modifier: Modifier = Modifier,
    type: MessageType,
    iconOverride: Int? = null,
    layout: MessageLayout = MessageLayout.Small,
    action: MessageAction = MessageAction.None,
    elevation: Dp = 0.dp,
    enabled: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    iconColor: Color? = null,
    contentDescription: String? = null,
    onAction: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    // The colours and default icon depend only on type. A non-null iconOverride replaces
    // messageState.icon further down.
    val messageState = createMessageState(type = type)
    // The semantics block is added only when contentDescription is non-null, so the caller's
    // modifier otherwise passes through unchanged. The same layout.size padding is applied on all
    // four sides. Setting enabled to false makes the card disabled, which selects the loading
    // content.
    TetCard(
        modifier = if (contentDescription != null) modifier.semantics { this.contentDescription = contentDescription } else modifier,
        disabled = !enabled,
        containerColor = messageState.background,
        disabledContent = {
            MessageLoading(action = action, layout = layout)
        },
        elevation = elevation,
        contentPadding = PaddingValues(layout.size),
        onClick = onClick,
        content = {
            MessageView(
                text = text,
                color = messageState.contentColor,
                action = action,
                layout = layout,
                maxLines = maxLines,
                iconColor = iconColor,
                onAction = onAction,
                icon = iconOverride ?: messageState.icon
            )
        }
    )
}

/**
 * Configures message appearance based on layout and non-loading action types
 */
@Composable
fun MessageView(
    text: String,
    action: MessageAction = MessageAction.None,
    color: Color,
    icon: Int,
    layout: MessageLayout = MessageLayout.Small,
    maxLines: Int = Int.MAX_VALUE,
    scrollableContent: Boolean = false,
    iconColor: Color? = null,
    onAction: (() -> Unit)? = null
) {
    // The text slot takes a Modifier so the layout composable can size and place the body.
    // Scrolling stays off here unless scrollableContent is true.
    val textContent: @Composable (modifier: Modifier) -> Unit = { modifier ->
        ScrollableText(
            text = text,
            color = color,
            modifier = modifier,
            maxLines = maxLines,
            scrollable = scrollableContent
        )
    }

    // The icon has a null contentDescription, so screen readers skip it. The tint uses iconColor
    // and falls back to the message content colour.
    val iconContent: @Composable () -> Unit = {
        Icon(painterResource(icon), contentDescription = null, tint = iconColor ?: color)
    }

    val actionContent: @Composable () -> Unit = {
        MessageActions(action = action, color = color, onAction = onAction)
    }

    // The layout is chosen by subtype. Only Large carries a title, and it is drawn on a single
    // ellipsized line in the content colour.
    when (layout) {
        is MessageLayout.Large -> {
            LargeMessageView(
                titleContent = {
                    Text(
                        text = layout.title,
                        overflow = TextOverflow.Ellipsis,
                        style = TetTheme.typography.messageTitle.copy(color = color)
                    )
                },
                descriptionContent = textContent,
                iconContent = iconContent,
                action = when (action) {
                    // Large receives a null action slot for None. Small always receives
                    // actionContent, which draws nothing for None through the empty branch in
                    // MessageActions.
                    MessageAction.None -> null
                    else -> actionContent
                }
            )
        }
        is MessageLayout.Small -> {
            SmallMessageView(
                iconContent = iconContent,
                textContent = textContent,
                messageActionContent = actionContent
            )
        }
    }
}

/**
 * Defines action iconography based on [MessageAction] and action parameter
 */
@Composable
private fun MessageActions(action: MessageAction, color: Color, onAction: (() -> Unit)?) {
    // Forward and Dismiss both draw a 16 dp icon, while Link draws the action's own text. A null
    // onAction leaves any of these visible but not clickable.
    when (action) {
        is MessageAction.Forward -> {
            IconAction(R.drawable.ic_forward, tint = color, onClick = onAction)
        }
        is MessageAction.Dismiss -> {
            IconAction(R.drawable.ic_dismiss, tint = color, onClick = onAction)
        }
        is MessageAction.Link -> {
            LinkAction(text = action.text, color = color, onClick = onAction)
        }
        MessageAction.None -> { }
    }
}

/**
 * Configures message layout for messages in loading state based on [MessageLayout] parameter
 */
@Composable
private fun MessageLoading(action: MessageAction, layout: MessageLayout) {
    // The placeholder follows the same Large or Small split as MessageView, and the action is
    // passed on to it.
    when (layout) {
        is MessageLayout.Large -> {
            LargeMessageLoading(action = action)
        }
        is MessageLayout.Small -> {
            SmallMessageLoading(action = action)
        }
    }
}

/**
 * Configures text with Text Composable.  Adds vertical scrolling if scrollable param is set to true.
 */
@Composable
private fun ScrollableText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    maxLines: Int,
    scrollable: Boolean
) {
    // When scrollable, the body becomes focusable and its child semantics are replaced by the
    // whole text with an Image role, so the text is announced as a single unit. The scroll
    // position lives in rememberScrollState, which keeps it across recompositions. maxLines and
    // ellipsis still apply on top of scrolling.
    val mModifier = if (scrollable) {
        modifier
            .focusable()
            .clearAndSetSemantics {
                contentDescription = text
                role = Role.Image
            }
            .then(Modifier.verticalScroll(rememberScrollState()))
    } else modifier
    Text(
        text = text,
        modifier = mModifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = TetTheme.typography.messageBody.copy(color = color)
    )
}

/**
 * Draws a 16 × 16 dp action icon that has no accessibility description.
 */
@Composable
private fun IconAction(icon: Int, tint: Color, onClick: (() -> Unit)? = null) {
    var mModifier = Modifier
        .height(16.dp)
        .width(16.dp)
    // The click handler is attached only when onClick is non-null, so a missing callback leaves
    // the icon inert.
    onClick?.let {
        mModifier = mModifier.clickable {
            it()
        }
    }
    Icon(painterResource(icon), contentDescription = null, modifier = mModifier, tint = tint)
}

@Composable
private fun LinkAction(text: String, color: Color, onClick: (() -> Unit)? = null) {
    // The cast gives the variable the type Modifier instead of Modifier.Companion. Without it, the
    // variable could not be reassigned to the result of clickable.
    var mModifier = Modifier as Modifier
    onClick?.let {
        mModifier = mModifier.clickable {
            it()
        }
    }
    // The theme's link colour goes in as color, while the style carries the message content
    // colour.
    TetText(
        text = text,
        modifier = mModifier,
        color = TetTheme.colors.text.link,
        style = TetTheme.typography.messageLink.copy(color = color)
    )
}
