/*
 * Shows a centred error state with an optional illustration, an optional title, a message and a
 * reload button, styled from TetTheme and spaced by dimension resources. Two previews render it
 * inside TetTheme, one with the illustration and one without.
 */
package no.renbeto.ds.view

import Y8.R
import preview.PreviewMarker
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonEnums
import no.renbeto.ds.view.buttons.FlatButton
import no.renbeto.ds.view.text.TetText

/**
 * Order is fixed: illustration, title, message, then button, all centred horizontally. A null
 * onReloadClick gives FlatButton a click that does nothing, like the no-op default.
 */
@Composable
public fun ReloadView(
    modifier: Modifier = Modifier,
    title: String? = null,
    errorMessage: String,
    reloadButtonString: String,
    showIllustration: Boolean = true,
    onReloadClick: (() -> Unit)? = {},
) {
    // The caller's modifier applies only to this Column, while each child starts from a fresh
    // Modifier, so outer sizing or padding never reaches the children.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The illustration has a null contentDescription, so accessibility services treat it as
        // decorative, and its top and bottom padding come from dimension resources.
        if (showIllustration) {
            Image(
                painter = painterResource(id = R.drawable.reload_illustration),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.illustration_top_padding),
                        bottom = dimensionResource(id = R.dimen.illustration_bottom_padding),
                    ),
            )
        }
        // A null title adds neither the text nor its bottom padding, so the message sits directly
        // under the illustration.
        if (title != null) {
            TetText(
                text = title,
                modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.text_bottom_padding)),
                style = TetTheme.typography.title,
                color = TetTheme.colors.textColors.primary,
                textAlign = TextAlign.Center,
            )
        }
        // The message always shows, in body style and the secondary colour, which sets it below
        // the title.
        TetText(
            text = errorMessage,
            modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.text_bottom_padding)),
            style = TetTheme.typography.body,
            color = TetTheme.colors.textColors.secondary,
            textAlign = TextAlign.Center,
        )
        // The button size is fixed at MEDIUM, and the column adds no spacing after it.
        FlatButton(
            text = reloadButtonString,
            onClick = onReloadClick ?: {},
            size = ButtonEnums.ButtonSize.MEDIUM,
        )
    }
}

/**
 * Relies on the defaults, so the illustration shows and a click does nothing.
 */
@PreviewMarker
@Composable
private fun ReloadViewPreview() {
    TetTheme {
        ReloadView(
            title = "Title",
            errorMessage = "Something went wrong",
            reloadButtonString = "Reload",
        )
    }
}

/**
 * Same inputs with showIllustration false, so the title becomes the first child.
 */
@PreviewMarker
@Composable
private fun ReloadViewWithoutIllustrationPreview() {
    TetTheme {
        ReloadView(
            title = "Title",
            errorMessage = "Something went wrong",
            reloadButtonString = "Reload",
            showIllustration = false,
        )
    }
}
