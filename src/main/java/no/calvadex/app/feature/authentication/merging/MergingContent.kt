/*
 * A stateless confirmation screen that shows an illustration, an explanation, an expandable
 * details section, a terms checkbox and a terms link in a scrollable area, with a complete button
 * and a cancel button pinned beneath it. Every value arrives as a parameter and every user action
 * leaves through a callback, so the caller owns the checkbox, loading and error state and must
 * pass updated values back to change the screen. When the caller flags an agreements error, the
 * content scrolls to its end so the warning under the terms is visible.
 */
package no.calvadex.app.feature.authentication.merging

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.accordion.TetAccordion
import no.renbeto.ds.view.buttons.FlatButton
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.checkbox.CheckboxState
import no.renbeto.ds.view.messages.Footer
import no.renbeto.ds.view.messages.MessageStyles
import no.renbeto.ds.view.termsofuse.TermsOfUse
import no.renbeto.ds.view.text.TextWithLink
import no.renbeto.ds.view.text.TetText
import preview.ThemePreviews

@Composable
fun MergingContent(
    checkboxState: CheckboxState,
    agreementsErrorText: String,
    onOpenAgreements: () -> Unit,
    onToggleChecked: (CheckboxState) -> Unit,
    completeButtonState: LoadingState,
    cancelEnabled: Boolean,
    showAgreementsError: Boolean,
    onAnimationEnd: (LoadingState) -> Unit,
    onCompleteClicked: () -> Unit,
    onCancelClicked: () -> Unit,
) {
    // Remembered here rather than inside verticalScroll so the error effect below can drive the
    // same instance programmatically.
    val scrollState = rememberScrollState()

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(dimensionResource(R.dimen.content_padding)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // We need a scrollable content area to take up all available space so we can push the buttons to the bottom
        Column(
            modifier = Modifier.weight(1f).verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The effect is keyed on Unit, so it runs once each time it enters composition. If the
            // flag goes false and then true again, the effect leaves and re-enters composition and
            // scrolls again. It does not rerun on recompositions while the flag stays true.
            if (showAgreementsError) {
                // Scroll down so the error message below the terms is visible
                LaunchedEffect(Unit) {
                    scrollState.scrollTo(scrollState.maxValue)
                }
            }
            Image(
                painter = painterResource(R.drawable.merging_illustration),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(100.dp)
                        .align(Alignment.CenterHorizontally),
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))

            TetText(
                text = stringResource(R.string.merging_description),
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))

            // The same string serves as the accordion body and as its expanded content
            // description, so screen readers hear the body text when it opens.
            val accordionTag = stringResource(R.string.merging_accordion_text)
            val accordionTitle = stringResource(R.string.merging_accordion_title)
            TetAccordion(
                title = accordionTitle,
                expandedContentDescription = accordionTag,
                content = {
                    TetText(
                        text = accordionTag,
                        modifier =
                            Modifier.padding(
                                top = dimensionResource(R.dimen.spacing_small),
                            ),
                    )
                },
            )

            // The checkbox border depends only on whether the error text is non-empty,
            // independently of showAgreementsError. For example, text "x" with the flag false
            // gives a bordered checkbox but no footer and no scroll.
            val showAgreementsErrorState = agreementsErrorText.isNotEmpty()
            val checkboxText = stringResource(R.string.merging_terms_checkbox)

            TermsOfUse(
                checkboxState = checkboxState,
                text = checkboxText,
                onClick = { state -> onToggleChecked(state) },
                showBorder = showAgreementsErrorState,
                modifier =
                    Modifier.padding(
                        top = dimensionResource(R.dimen.spacing_medium),
                    ),
            )

            // The footer and its spacer exist only while the flag is true, which also keeps the
            // auto-scroll effect above in step with the footer's presence.
            if (showAgreementsError) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_large)))
                Footer(
                    text = agreementsErrorText,
                    type = MessageStyles.MessageVariant.Warning,
                    modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                )
            }

            val uriHandler = LocalUriHandler.current
            val termsUrl = stringResource(R.string.merging_terms_url)
            val termsText = stringResource(R.string.merging_terms_text)
            val termsLinkText = stringResource(R.string.merging_terms_link)

            TextWithLink(
                text = termsText,
                urlText = termsLinkText,
                modifier =
                    Modifier
                        .padding(
                            top = dimensionResource(R.dimen.spacing_medium),
                        ).clickable {
                            // The clickable modifier covers the whole text block, so tapping
                            // anywhere on it, not only the link words, opens the URL through the
                            // platform URI handler.
                            uriHandler.openUri(termsUrl)
                        },
                url = termsUrl,
                textStyle = TetTheme.typography.body,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.weight(1f))
        }

        // This column sits outside the weighted scroll area, so the buttons stay visible at the
        // bottom however long the content is.
        Column(
            modifier =
                Modifier.padding(
                    vertical = dimensionResource(R.dimen.spacing_medium),
                    horizontal = dimensionResource(R.dimen.spacing_large),
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val completeButtonText = stringResource(R.string.merging_complete)
            PrimaryButton(
                text = completeButtonText,
                onClick = onCompleteClicked,
                modifier = Modifier.fillMaxWidth(),
                loadingState = completeButtonState,
                onAnimationEnd = { onAnimationEnd(completeButtonState) },
            )
            FlatButton(
                text = stringResource(R.string.merging_cancel),
                onClick = onCancelClicked,
                modifier = Modifier.fillMaxWidth(),
                enabled = cancelEnabled,
            )
        }
    }
}

@ThemePreviews
@Composable
private fun MergingContentPreview() =
    TetTheme {
        // Renders the idle state: empty error text and a false flag mean no border, no footer and
        // no auto-scroll, and all callbacks do nothing.
        MergingContent(
            checkboxState = CheckboxState.UNCHECKED,
            agreementsErrorText = "",
            onOpenAgreements = {},
            onToggleChecked = {},
            completeButtonState = LoadingState.Default,
            cancelEnabled = true,
            showAgreementsError = false,
            onAnimationEnd = {},
            onCompleteClicked = {},
            onCancelClicked = {},
        )
    }
