/*
 * Renders the body of the delete-account screen as one of three things: a spinner, an explanation
 * with a read-more button, or a message that deletion is unavailable. The public composable
 * centers the chosen branch in a full-width column. Both content variants scroll vertically and
 * share the same illustration, padding and text-spacing dimensions. onClickReadMore is passed
 * unchanged to the button in the enabled branch, and a preview renders the disabled branch inside
 * the theme.
 */
package no.calvadex.app.feature.profile.delete

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.progress.CircularProgressIndicator
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.FlatButton
import no.renbeto.ds.view.text.TetText
import preview.ThemePreviews

@Composable
fun DeleteAccountContent(
    isLoading: Boolean,
    isEnabled: Boolean,
    onClickReadMore: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Order matters because isLoading is checked first. With isLoading=true and
        // isEnabled=true, only the spinner shows. With isLoading=false and isEnabled=false, the
        // disabled view shows.
        when {
            isLoading -> {
                CircularProgressIndicator()
            }
            isEnabled -> {
                DeleteAccountEnabledContent(onClickReadMore = onClickReadMore)
            }
            else -> {
                DeleteAccountDisabledContent()
            }
        }
    }
}

@Composable
private fun DeleteAccountDisabledContent() {
    // Padding comes before verticalScroll here, so the horizontal padding sits outside the
    // scrolling area. The enabled variant uses the reverse order, which puts its padding inside
    // the scrolled content.
    Column(
        modifier =
            Modifier
                .padding(horizontal = dimensionResource(R.dimen.content_padding))
                // Merges the content into one node for accessibility
                .semantics(mergeDescendants = true) {}
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the illustration as decorative, so accessibility
        // services skip it and read only the merged text.
        Image(
            painter = painterResource(R.drawable.delete_account_illustration),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_padding)))
        TetText(
            text = stringResource(R.string.delete_account_disabled_title),
            style = TetTheme.typography.heading,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.text_spacing)))
        // The body is start-aligned under a centered heading, so longer paragraphs stay easy to
        // read.
        TetText(
            text = stringResource(R.string.delete_account_disabled_body),
            color = TetTheme.colors.text.secondary,
            textAlign = TextAlign.Start,
        )
    }
}

@Composable
private fun DeleteAccountEnabledContent(onClickReadMore: () -> Unit) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()).padding(horizontal = dimensionResource(R.dimen.content_padding)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This variant fixes the illustration at 120 dp. The disabled variant draws it at the
        // painter's own size.
        Image(
            painter = painterResource(R.drawable.delete_account_illustration),
            contentDescription = null,
            modifier = Modifier.size(120.dp),
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_padding)))
        // Merges the texts into one node for accessibility
        Column(
            modifier = Modifier.semantics(mergeDescendants = true) {},
        ) {
            TetText(
                text = stringResource(R.string.delete_account_title),
                style = TetTheme.typography.title,
                textAlign = TextAlign.Start,
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.text_spacing)))
            TetText(
                text = stringResource(R.string.delete_account_body),
                color = TetTheme.colors.text.secondary,
                textAlign = TextAlign.Start,
            )
        }
        // The button sits outside the merged-semantics column, so it stays a separate focusable
        // and clickable node. Its vertical padding separates it from the text above and from the
        // bottom edge.
        FlatButton(
                text = stringResource(R.string.delete_account_read_more),
                onClick = onClickReadMore,
                modifier = Modifier.padding(vertical = dimensionResource(R.dimen.content_padding)),
            )
    }
}

/**
 * Only the disabled variant has a preview here. It is wrapped in TetTheme, which supplies the
 * typography and colors its texts read.
 */
@ThemePreviews
@Composable
private fun DeleteAccountDisabledContentPreview() {
    TetTheme {
        DeleteAccountDisabledContent()
    }
}
