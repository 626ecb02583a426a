/*
 * Lays out a template screen with a scrolling column that holds a centred title, filler text and a
 * clickable card, above a full-width primary button. Both click handlers are passed straight
 * through from the caller. A preview renders the screen with placeholder text and no-op handlers.
 */
package no.calvadex.app.compose.template

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText
import preview.ComponentPreview
import templatecard.TemplateCard

/**
 * Stateless: the caller supplies the texts and reacts to both clicks.
 */
@Composable
fun TemplateContent(
    title: String,
    templateCardTitle: String,
    onButtonClick: () -> Unit,
    onTemplateItemClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.content_spacing)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Weight 1 gives the scrolling part all height left after the button, so long content
        // scrolls while the button stays visible; verticalScroll relies on this bounded height.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TetText(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = TetTheme.typography.body,
                textAlign = TextAlign.Center,
            )

            // Each Spacer reuses the outer padding value as the vertical gap between items.
            Spacer(
                modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)),
            )

            // LoremIpsum(50) supplies fifty words of filler text for the body.
            TetText(
                text = LoremIpsum(50).values.joinToString(),
                modifier = Modifier.fillMaxWidth(),
            )

            Spacer(
                modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)),
            )

            TemplateCard(
                title = templateCardTitle,
                onClick = onTemplateItemClick,
                modifier = Modifier.fillMaxWidth(),
            )

            Spacer(
                modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)),
            )
        }
        // Placed outside the scrolling column, so the button is never scrolled away.
        PrimaryButton(
            text = stringResource(R.string.template_button),
            onClick = onButtonClick,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Preview only; the empty functions below let the button and card render without any click
 * behaviour.
 */
@ComponentPreview
@Composable
private fun TemplatePreview() {
    TemplateContent(
        title = "This is a title",
        templateCardTitle = "This is a magic text",
        onButtonClick = ::previewButtonClick,
        onTemplateItemClick = ::previewTemplateItemClick,
    )
}

private fun previewButtonClick() {}

private fun previewTemplateItemClick() {}
