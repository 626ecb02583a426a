/*
 * Renders the feedback screen where a user picks a sentiment and then a category, under a top app
 * bar whose up action calls onNavigateBack. What is shown comes from the view state. While it is
 * loading, three placeholder rows appear. Otherwise the screen shows a sentiment list, a category
 * list once a sentiment is selected, and an optional error message below them. Clicks are passed
 * out through the callbacks, so the caller owns every state change and must supply a new state for
 * the screen to update. A preview renders the states given by a provider.
 */
package no.calvadex.app.feature.travel.drt.feedback.ui.selectcategory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import no.calvadex.app.R
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportFeedbackCategory
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportFeedbackSentiment
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import feedback3.SelectCategoryProvider

/**
 * Renders one preview for each state that SelectCategoryProvider supplies. The callbacks are empty
 * because nothing reacts to clicks in a preview.
 */
@Preview
@Composable
private fun DemandResponsiveTransportFeedbackContentPreview(
    @PreviewParameter(SelectCategoryProvider::class) state: DemandResponsiveTransportFeedbackSelectCategoryViewState,
) {
    // Wraps the content in TetTheme so the design-system lists and messages get their theme
    // values.
    TetTheme {
        DemandResponsiveTransportFeedbackSelectCategoryContent(
            state = state,
            onSelectSentiment = { /* not needed */ },
            onSelectCategory = { /* not needed */ },
            onNavigateBack = { /* not needed */ },
        )
    }
}

/**
 * Sentiment rows show a check where the map key equals selectedSentiment.key, so the keys of
 * state.sentiments must be key values. Picking a category is a navigation action, so those rows
 * get a nav button instead of a check.
 */
@Composable
fun DemandResponsiveTransportFeedbackSelectCategoryContent(
    state: DemandResponsiveTransportFeedbackSelectCategoryViewState,
    onSelectSentiment: (DemandResponsiveTransportFeedbackSentiment) -> Unit,
    onSelectCategory: (DemandResponsiveTransportFeedbackCategory) -> Unit,
    onNavigateBack: () -> Unit,
) {
    ColumnWithTopAppBar(
        title = stringResource(R.string.feedbackTitle),
        onNavigateUp = onNavigateBack,
    ) {
        // Scrolls vertically so long sentiment and category lists stay reachable on small screens.
        // The padding uses the same spacing dimension as the spacer below.
        Column(
            modifier = Modifier
                .padding(dimensionResource(R.dimen.spacing))
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // While loading, the sentiment list, the category list and any error message are all
            // hidden, even if the state already holds them.
            if (state.isLoading) {
                TetList(
                    items =
                        List(3) {
                            // Blank rows with isLoading set act as skeleton placeholders. The
                            // unchecked trailing and the empty click handler only fill the item's
                            // required fields.
                            ListItem.NormalItem(
                                text = "",
                                trailing = ItemStyle.Trailing.Check(false),
                                isLoading = true,
                                onClick = {
                                    // not needed when loading
                                },
                            )
                        },
                )
            } else {
                // Sentiments
                TetList(
                    items =
                        state.sentiments.map { sentiment ->
                            ListItem.NormalItem(
                                text = sentiment.value.text,
                                trailing = ItemStyle.Trailing.Check(sentiment.key == state.selectedSentiment?.key),
                                onClick = {
                                    onSelectSentiment(sentiment.value)
                                },
                            )
                        },
                    title = stringResource(R.string.sentimentsHeader),
                )

                // Keeps the sentiment list apart from the category list or error message that may
                // follow.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing)))

                // Categories - only shown when selected a sentiment
                if (state.selectedSentiment != null) {
                    // This view does not filter categories by the selected sentiment, so any
                    // narrowing must already be in state.categories. Rows appear in the map's
                    // iteration order.
                    TetList(
                        items =
                            state.categories.map { category ->
                                ListItem.NormalItem(
                                    text = category.value.text,
                                    trailing = ItemStyle.Trailing.TrailingNavButton,
                                    onClick = {
                                        onSelectCategory(category.value)
                                    },
                                )
                            },
                        title = stringResource(R.string.categoriesHeader),
                    )
                }

                // Show error message at the bottom of the screen
                state.errorMessage?.let { errorMessage ->
                    Message(
                        text = errorMessage,
                        type = MessageType.DANGER,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}
