/*
 * Shows the extra accessibility details for one stop-place data point. The public screen gets a
 * Koin view model built with `dataId` and collects its `accessibilityInfo` state. While that state
 * is null it shows a placeholder. Once a value arrives, the screen wraps it in a
 * `StopAccessibilityInfoExpanded`, with the toolbar title as the header and no notice, and passes
 * it to the private content composable. That composable draws a header, then a card holding the
 * section title and each detail line, then an info message only if a notice exists.
 */
package no.calvadex.app.feature.travel.details.accessibility.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.navigation.NavHostController
import no.calvadex.app.R
import app.model.accessibility.AdditionalInfo
import no.calvadex.app.feature.travel.details.accessibility.StopPlaceAccessibilityAdditionalInfoViewModel
import no.calvadex.lib.data.accessibility.AccessibilityDataPointListItem
import no.calvadex.lib.data.accessibility.StopAccessibilityInfoExpanded
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetAnnotatedText
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import preview.ThemePreviews

/**
 * Detail count at or below which lines render as plain text: two details give 2 > 1, so both
 * become bullets, while a single detail stays plain.
 */
private const val DEFAULT_DETAIL_LIST_SIZE = 1

private val surfaceAccessibility = StopAccessibilityInfoExpanded(
    "Tilgang til stoppestedet",
    expandedInfo = AccessibilityDataPointListItem.InfoSection(
        title = "Underlag",
        null,
        id = "id",
        additionalInfo = AdditionalInfo(
            listOf("Underlaget har grei kvalitet, med små sprekker som ikke påvirker bevegelighet på stoppestedet."),
            "notice",
        ),
    ),
)

/**
 * Sample data for the preview; two detail lines and a null notice show the bullet layout without
 * the info message.
 */
val ledelinjeAccessibility = StopAccessibilityInfoExpanded(
    "Tilgang til stoppestedet",
    expandedInfo =
        AccessibilityDataPointListItem.InfoSection(
            title = "Ledelinje",
            null,
            id = "id",
            additionalInfo =
                AdditionalInfo(
                    listOf(
                        "Ledelinjen er for kort",
                        "Det er ødelagte fliser i ledelinjen.",
                    ),
                    null,
                ),
        ),
)

@Composable
private fun BulletListItem(
    modifier: Modifier,
    text: String,
    color: Color,
) {
    // ParagraphStyle makes each item its own paragraph, and the tabs around the bullet indent it
    // and separate it from the text.
    val bulletText =
        buildAnnotatedString {
            withStyle(ParagraphStyle()) {
                append("\t•\t\t")
                append(text)
            }
        }

    TetAnnotatedText(modifier = modifier, text = bulletText, color = color)
}

@Composable
private fun ExpandedInfoItem(
    text: String,
    isList: Boolean,
) {
    val textColor = TetTheme.colors.base.textSubtle
    // Every item gets the same top padding, bullet or plain, so consecutive details are spaced
    // apart.
    val modifier = Modifier.padding(
        top = dimensionResource(R.dimen.spacing_small),
    )
    if (isList) {
        BulletListItem(
            modifier,
            text,
            textColor,
        )
    } else {
        TetText(
            text = text,
            modifier = modifier,
            color = textColor,
        )
    }
}

@Composable
private fun StopAccessibilityExpandedContent(info: StopAccessibilityInfoExpanded) {
    // The outer column fills the screen and paints the surface colour; the inner column adds the
    // padding around the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(TetTheme.colors.base.surface),
    ) {
        Column(
            modifier = Modifier.padding(dimensionResource(R.dimen.spacing_medium)),
        ) {
            AccessibilityInfoHeader(info.title, )
            TetCard(
                modifier = Modifier.fillMaxWidth(),
            ) {
                Column {
                    TetText(
                        text = info.expandedInfo.title,
                        style = TetTheme.typography.titleSmall,
                    )
                    Spacer(
                        modifier = Modifier.height(dimensionResource(R.dimen.spacing_xsmall)),
                    )
                    // The bullet flag depends on the list size, not the index, so all items in one
                    // list share a style; an empty list leaves only the section title in the card.
                    info.expandedInfo.additionalInfo.accessibilityDetails.forEach {
                        ExpandedInfoItem(it, info.expandedInfo.additionalInfo.accessibilityDetails.size > DEFAULT_DETAIL_LIST_SIZE)
                    }
                }
            }

            // The info message shows only when the notice is not null.
            info.expandedInfo.additionalInfo.notice?.let { text ->
                Message(
                    text = text,
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_medium)),
                    type = MessageType.INFO,
                )
            }
        }
    }
}

@ThemePreviews
@Composable
private fun StopAccessibilityExpandedContentPreview() {
    TetTheme {
        StopAccessibilityExpandedContent(ledelinjeAccessibility)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StopPlaceAccessibilityAdditionalInfoScreen(
    dataId: String,
    toolbarTitle: String,
    navHostController: NavHostController,
) {
    // `dataId` is handed to Koin as a parameter when it builds the view model.
    val viewModel = koinViewModel<StopPlaceAccessibilityAdditionalInfoViewModel> { parametersOf(dataId) }
    // Reading the collected state here recomposes the screen on each new emission; null means
    // nothing is available yet.
    val accessibilityInfo by viewModel.accessibilityInfo.collectAsState()

    ColumnWithTopAppBar(
        modifier = Modifier.fillMaxSize(),
        navController = navHostController,
        title = toolbarTitle,
        scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(),
        onNavigateUp = { navHostController.navigateUp() },
    ) {
        // The notice is always passed as null here, so the info message never appears on this
        // screen. The header repeats `toolbarTitle`, and the card takes its title from
        // `info.description` and its lines from `info.details`.
        accessibilityInfo?.let { info ->
            StopAccessibilityExpandedContent(
                StopAccessibilityInfoExpanded(
                    toolbarTitle,
                    AccessibilityDataPointListItem.InfoSection(info.description, null, info.id, AdditionalInfo(info.details, null)),
                ),
            )
        } ?: AccessibilityInfoPlaceholder()
    }
}
