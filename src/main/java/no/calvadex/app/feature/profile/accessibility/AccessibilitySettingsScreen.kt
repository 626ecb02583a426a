/*
 * Renders the accessibility preferences screen from the UI state of AccessibilityViewModel. When
 * the state has no error message, each preference category becomes either a card with one switch
 * or a titled list of switch rows. When it has an error message, a reload view shows that message
 * and can ask the view model to load again. Switch positions are read from the collected state,
 * not held locally, so each toggle only reports the new value to toggleAll or toggleDataPoint.
 */
package no.calvadex.app.feature.profile.accessibility

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.ReloadView
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.cells.CellAction
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

@Composable
fun AccessibilitySettingsScreen(
    viewModel: AccessibilityViewModel = koinViewModel(),
    onNavigateBack: () -> Unit,
) {
    // collectAsState recomposes the screen on each new state emission, and that one state value
    // drives both the content branch and the error branch.
    val state by viewModel.getUiState().collectAsState()
    // The remembered scroll state keeps the list position across recompositions, for example after
    // a toggle emits new state.
    val scrollState = rememberScrollState()
    // Reading the message once into a local keeps the when check and the reload title on the same
    // value.
    val errorState = state.errorMessage

    ColumnWithTopAppBar(
        title = stringResource(R.string.accessibility_settings_title),
        onNavigateUp = onNavigateBack,
    ) {
        // Only a null message shows the preference content; any non-null value switches the whole
        // body to the reload view.
        when (errorState) {
            null -> Column(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.content_padding))
                    .verticalScroll(scrollState)
            ) {
                // Categories render in list order, and an empty list leaves only the bottom
                // spacer.
                state.quayAccessibilityPreferenceCategories.forEach { category ->
                    // A category holding a "show all" entry is shown as the single info toggle instead of a list
                    if (category.platformAssessments.any { it.isShowAll }) {
                        // The other entries of such a category are not listed. The switch reflects
                        // state.allSelected rather than any item's isEnabled.
                        AccessibilityInfoToggle(
                            isChecked = state.allSelected,
                            onToggle = { viewModel.toggleAll(it) }
                        )
                        // This gap separates the card from the next category, since the card has
                        // no outer margin of its own.
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_padding)))
                    } else {
                        // Categories with no remaining entries draw nothing, so no titled list
                        // appears empty.
                        val nonAllItems = category.platformAssessments.filter { !it.isShowAll }
                        if (nonAllItems.isNotEmpty()) {
                            // Each row's switch shows the item's isEnabled value. Flipping it
                            // sends the item id, the owning category id and the new value to
                            // toggleDataPoint.
                            TetList(
                                title = category.title,
                                items = nonAllItems.map { item ->
                                    ListItem.NormalItem(
                                        text = item.title,
                                        secondaryText = item.description,
                                        trailing = ItemStyle.Trailing.TrailingSwitch(
                                            checked = item.isEnabled,
                                            onCheckedChange = { isChecked ->
                                                viewModel.toggleDataPoint(
                                                    id = item.id,
                                                    categoryId = category.id,
                                                    isChecked = isChecked,
                                                )
                                            },
                                        ),
                                        onClick = null,
                                    )
                                },
                            )
                        }
                    }
                }

                // The trailing space lets the last list scroll clear of the bottom edge.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.bottom_spacing)))
            }

            else -> ReloadView(
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.content_padding))
                    .fillMaxSize(),
                title = errorState,
                errorMessage = stringResource(R.string.reload_description),
                reloadButtonString = stringResource(R.string.reload),
                onReloadClick = { viewModel.loadAccessibilityPreferences() }
            )
        }
    }
}

/**
 * This card is stateless: the parent passes the checked value in and gets every new value back
 * through onToggle.
 */
@Composable
fun AccessibilityInfoToggle(
    isChecked: Boolean,
    onToggle: (Boolean) -> Unit,
) = TetCard(
    modifier = Modifier.fillMaxWidth(),
    contentPadding = PaddingValues(
        top = 20.dp,
        start = dimensionResource(R.dimen.content_padding),
        end = dimensionResource(R.dimen.content_padding),
        bottom = dimensionResource(R.dimen.content_padding),
    ),
    elevation = 0.dp,
    containerColor = TetTheme.colors.surface.primary,
) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the title all width left after the 80 dp image, so long titles wrap
            // instead of pushing the image off the row.
            TetText(
                text = stringResource(R.string.accessibility_info_title),
                style = TetTheme.typography.title,
                modifier = Modifier
                    .weight(1f)
                    .padding(top = dimensionResource(R.dimen.info_title_top_padding))
            )
            // contentDescription is null, so screen readers skip the image and the title carries
            // the meaning.
            Image(
                painter = painterResource(R.drawable.accessibility_info_image),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.content_padding))
                    .width(80.dp)
            )
        }
        // The 20 dp gap matches the card's top padding.
        Spacer(Modifier.height(20.dp))
        val description = stringResource(R.string.accessibility_info_description)
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weighting the description lets it wrap while the switch keeps its natural size at
            // the row end.
            TetText(
                text = description,
                style = TetTheme.typography.body,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = dimensionResource(R.dimen.info_text_end_padding))
            )
            // The switch forwards the checked value unchanged to onToggle.
            CellAction(
                ItemStyle.Trailing.TrailingSwitch(
                    checked = isChecked,
                    onCheckedChange = { checked -> onToggle(checked) },
                )
            )
        }
    }
}

@Composable
@Preview
private fun AccessibilityInfoTogglePreview() {
    // The preview wraps the card in TetTheme because the card reads colors and typography from the
    // theme.
    TetTheme {
        AccessibilityInfoToggle(
            isChecked = true,
            onToggle = {},
        )
    }
}

@Composable
@Preview
private fun AccessibilityDataPointTogglePreview() {
    TetTheme {
        // This preview builds one switch row the same way the screen does for a regular category,
        // with fixed strings and no view model.
        TetList(
            title = "Category",
            items = listOf(
                ListItem.NormalItem(
                    text = "Data point",
                    secondaryText = "Description",
                    trailing = ItemStyle.Trailing.TrailingSwitch(
                        checked = true,
                        onCheckedChange = {},
                    ),
                    onClick = null,
                ),
            ),
        )
    }
}
