/*
 * Shows accessibility information for one stop place and lets the user open more detail about
 * individual options. The entry composable gets its view model from Koin, passing the selected
 * stop place and source. It collects the view model's UI state, refetches on resume and wraps the
 * content in a top app bar. The content composable chooses one of three branches: an illustration
 * for a local failure, a lazy list with the stop info card followed by option group sections, or a
 * reload view. Both kinds of card draw their rows through one shared row composable. A row becomes
 * tappable only when it has details and a handler, and tapping it navigates to the
 * DataPointAccessibility route with the item's id and description.
 */
package no.calvadex.app.feature.travel.details.accessibility.ui

import app.model.accessibility.AdditionalInfo
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.rememberLifecycleEvent
import no.calvadex.app.feature.travel.details.accessibility.AccessibilityRoute
import no.calvadex.app.feature.travel.details.accessibility.AccessibilitySource
import no.calvadex.app.feature.travel.details.accessibility.StopPlaceDataForAccessibilityInfo
import no.calvadex.app.feature.travel.details.accessibility.StopPlaceAccessibilityViewState
import no.calvadex.app.feature.travel.details.accessibility.StopPlaceAccessibilityViewModel
import no.calvadex.lib.data.accessibility.AccessibilityItems
import no.calvadex.lib.data.accessibility.AccessibilityOptionGroup
import no.calvadex.lib.data.accessibility.StopPlaceSectionItem
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.common.extensions.dashedBorder
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.ReloadView
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.cells.CellAction
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import preview.DevicePreviews
import preview.ThemePreviews

@Composable
fun StopPlaceAccessibilityScreen(
    selectedStopPlace: StopPlaceDataForAccessibilityInfo?,
    source: AccessibilitySource?,
    navHostController: NavHostController,
    onNavigateBack: () -> Unit,
) {
    val viewModel = koinViewModel<StopPlaceAccessibilityViewModel>(
        parameters = { parametersOf(selectedStopPlace, source) },
    )
    // The returned lifecycle event is the key for the effect below, so every new event cancels the
    // running block and starts it again with the new value.
    val lifecycleEvent = rememberLifecycleEvent()
    val state by viewModel.uiState.collectAsState()
    // The key changes on each lifecycle transition, so the fetch runs on the first resume after
    // the screen opens. It runs again whenever the user returns from the settings or data point
    // routes pushed from this screen.
    LaunchedEffect(lifecycleEvent) {
        // Reload the data every time the screen is resumed
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            viewModel.fetchAccessibilityInfo()
        }
    }
    // With exit-until-collapsed behaviour, the app bar shrinks as the list scrolls up and expands
    // again only when the content is scrolled back to its top.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    ColumnWithTopAppBar(
        modifier = Modifier.fillMaxSize(),
        navController = navHostController,
        title = stringResource(R.string.stop_place_accessibility_title),
        scrollBehavior = scrollBehavior,
        actions = {
            IconButton(onClick = { navHostController.navigate(AccessibilityRoute.AccessibilitySettings) }) {
                Icon(
                    painter = painterResource(R.drawable.ic_info),
                    contentDescription = null,
                )
            }
        },
        onNavigateUp = {
            // Leave the screen when there is nothing left to go back to in the nested graph
            if (!navHostController.popBackStack()) {
                onNavigateBack()
            }
        },
    ) {
        // Row taps arrive here as id and title, in that order, and become the arguments of the
        // DataPointAccessibility route.
        StopPlaceAccessibilityContent(
            state = state,
            navigateToAdditionalInfo = { id, title ->
                navHostController.navigate(AccessibilityRoute.DataPointAccessibility(id, title))
            },
        )
    }
}

/**
 * Branches are checked in order, and the local-failure flag wins over everything. The list appears
 * only when there is no error message and the stop data is present. Any other case shows the
 * reload view: an error of null with missing stop data falls back to the generic
 * missing-information text, while a set error message is shown as is.
 */
@Composable
fun StopPlaceAccessibilityContent(
    state: StopPlaceAccessibilityViewState,
    navigateToAdditionalInfo: (String, String) -> Unit,
) {
    // Copying the state properties into local vals lets the compiler smart-cast them, so
    // stopPlaceInfo can be passed as non-null inside the item block below.
    val errorMessage = state.errorMessage
    val stopPlaceInfo = state.stopPlaceData

    Column {
        if (state.showErrorMessageLocalFailure) {
            LocalErrorMissingInformation()
        } else if (errorMessage == null && stopPlaceInfo != null) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(dimensionResource(R.dimen.spacing_default)),
            ) {
                item {
                    StopPlaceInfoSection(info = stopPlaceInfo)
                }

                val dynamicAccessibilityInfo = state.sectionList
                // A null wrapper and a wrapper whose data is null both count as missing, and
                // either case draws the dashed placeholder instead of sections.
                if (dynamicAccessibilityInfo?.dataOrNull == null) {
                    // No accessibility sections available
                    item {
                        MissingInformation()
                    }
                } else {
                    dynamicAccessibilityInfo.dataOrNull?.let { accessibilityList ->
                        items(accessibilityList.filterIsInstance<AccessibilityOptionGroup>()) {
                            StopPlaceAccessibilitySection(
                                section = it,
                                navigateToAdditionalInfo = navigateToAdditionalInfo,
                            )
                        }
                    }
                }
            }
        } else {
            // The try-again button calls the reload lambda held by the state itself, not a view
            // model method.
            Modifier.padding(dimensionResource(R.dimen.spacing_default)).fillMaxSize().let { modifier ->
                ReloadView(
                    modifier = modifier,
                    errorMessage = errorMessage ?: stringResource(R.string.accessibility_missing_information),
                    reloadButtonString = stringResource(R.string.try_again),
                    onReloadClick = { state.reloadData() },
                )
            }
        }
    }
}

@Composable
fun AccessibilityInfoHeader(header: String) {
    TetText(
        text = header,
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.spacing_header)),
        style = TetTheme.typography.heading,
        isHeading = true,
    )
}

@Composable
fun LocalErrorMissingInformation() {
    Column(
        modifier = Modifier.padding(dimensionResource(R.dimen.spacing_default)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.illustration_missing_information),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    top = dimensionResource(R.dimen.spacing_small),
                    bottom = dimensionResource(R.dimen.spacing_large),
                )
                .width(120.dp),
        )
        TetText(
            text = stringResource(R.string.accessibility_missing_information),
            style = TetTheme.typography.body,
            color = TetTheme.colors.content.secondary,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun StopPlaceInfoSection(info: StopPlaceSectionItem) {
    Column(
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.spacing_default)),
    ) {
        AccessibilityInfoHeader(info.title)
        TetCard(
            contentPadding = PaddingValues(
                horizontal = dimensionResource(R.dimen.spacing_default),
                vertical = 0.dp,
            ),
        ) {
            Column {
                info.dataPoints.filterIsInstance<AccessibilityItems.DataPoint>().forEachIndexed { index, item ->
                    StopAccessibilityInfoExpandable(
                        index = index,
                        title = item.title,
                        value = item.value,
                        contentDescription = "${item.title}, ${item.value}",
                        descriptions = null,
                        onClick = null,
                    )
                }
            }
        }
    }
}

@Composable
private fun StopPlaceAccessibilitySection(
    section: AccessibilityOptionGroup,
    navigateToAdditionalInfo: (String, String) -> Unit,
) {
    Column(
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.spacing_default)),
    ) {
        AccessibilityInfoHeader(section.sectionTitle)
        TetCard(
            contentPadding = PaddingValues(
                horizontal = dimensionResource(R.dimen.spacing_default),
                vertical = 0.dp,
            ),
        ) {
            Column {
                // The index restarts at zero for every section, so each card gets its own first
                // row without a divider.
                section.optionList.forEachIndexed { index, item ->
                    StopAccessibilityInfoExpandable(
                        index = index,
                        title = item.description,
                        value = null,
                        contentDescription = item.description,
                        descriptions = item.details,
                        onClick = {
                            navigateToAdditionalInfo(item.id, item.description)
                        },
                    )
                }
            }
        }
        // The footnote is shown below the card of every section that has one.
        section.description?.let {
            Message(
                text = it,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_default)),
                type = MessageType.FRIENDLY,
            )
        }
    }
}

@Composable
private fun StopAccessibilityInfoExpandable(
    index: Int,
    title: String,
    value: String?,
    contentDescription: String,
    descriptions: List<String>?,
    onClick: (() -> Unit)?,
) {
    Column(
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.spacing_default)),
    ) {
        if (index != 0) {
            HorizontalDivider(color = TetTheme.colors.content.accent)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.spacing_default))
                // The row is read as one element, using the given description
                .semantics(mergeDescendants = true) {
                    this.contentDescription = contentDescription
                }
                // Only rows with additional info can be opened
                .onCondition(!descriptions.isNullOrEmpty() && onClick != null) {
                    // The label is formatted with the row title and is announced by accessibility
                    // services as the name of the tap action.
                    val clickLabel = stringResource(R.string.accessibility_show_more_about, title)
                    // Passing a null indication means a tap draws no ripple or other press
                    // feedback.
                    combinedClickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClickLabel = clickLabel,
                        onClick = { onClick?.invoke() },
                    )
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                TetText(
                    text = title,
                    modifier = Modifier.clearAndSetSemantics {},
                    style = TetTheme.typography.label,
                )
                if (value != null) {
                    TetText(
                        text = value,
                        modifier = Modifier.clearAndSetSemantics {},
                        color = TetTheme.colors.content.secondary,
                    )
                }
            }
            if (!descriptions.isNullOrEmpty() && onClick != null) {
                // The trailing arrow signals that tapping the row opens a detail screen.
                CellAction(ItemStyle.Trailing.TrailingNavButton)
            }
        }
    }
}

@Composable
private fun MissingInformation() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .dashedBorder(
                2.dp,
                TetTheme.colors.palette.border,
                dimensionResource(R.dimen.spacing_default),
            ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(R.dimen.spacing_large),
                    vertical = dimensionResource(R.dimen.spacing_small),
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_missing_information),
                contentDescription = null,
            )
            TetText(
                text = stringResource(R.string.accessibility_missing_information_help),
                color = TetTheme.colors.content.secondary,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@ThemePreviews
@Composable
private fun MissingInformationPreview() {
    // Renders the placeholder in every theme variant covered by the ThemePreviews annotation.
    TetTheme {
        MissingInformation()
    }
}

@ThemePreviews
@Composable
private fun StopAccessibilitySectionPreview() {
    TetTheme {
        StopPlaceAccessibilitySection(
            section = previewAccessibilitySection(),
            navigateToAdditionalInfo = { _, _ -> },
        )
    }
}

@DevicePreviews
@Composable
private fun StopPlaceAccessibilityScreenPreview() {
    // Despite its name, this device preview renders a single sample section, not the whole screen.
    TetTheme {
        StopPlaceAccessibilitySection(
            section = previewAccessibilitySection(),
            navigateToAdditionalInfo = { _, _ -> },
        )
    }
}

/**
 * Builds a sample group with a title, two option items and a footnote, so the preview covers the
 * footnote message as well as rows that can be tapped.
 */
private fun previewAccessibilitySection(): AccessibilityOptionGroup {
    val surfaceInfo = AdditionalInfo(
        listOf("Underlaget har grei kvalitet, med små sprekker som ikke påvirker bevegelighet på stoppestedet."),
        null,
    )
    // The first item gets one detail line and the second gets two, so both rows pass the tappable
    // check and show the trailing button.
    val surface = AccessibilityItems.OptionItem("Underlag", surfaceInfo.accessibilityDetails, "id", null)
    val guideLineInfo = AdditionalInfo(
        listOf("Ledelinjen er for kort", "Det er ødelagte fliser i ledelinjen."),
        null,
    )
    val items = listOf(
        surface,
        AccessibilityItems.OptionItem("Ledelinje", guideLineInfo.accessibilityDetails, "id", null),
    )
    // A non-null third argument fills the section description, which makes the FRIENDLY message
    // render below the card.
    return AccessibilityOptionGroup("Tilgjengelighetsinfo", items, "Stoppestedet ble kartlagt april 2021")
}
