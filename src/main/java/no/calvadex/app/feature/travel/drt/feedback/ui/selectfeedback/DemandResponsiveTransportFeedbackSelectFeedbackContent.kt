/*
 * Renders a screen for picking feedback options within one category and then submitting them. The
 * public composable puts the category name in a large top app bar and passes the body to a private
 * column builder. That builder uses state.isLoading to choose between placeholder rows with a
 * placeholder button, and the real option list with a submit button. No selection is held here:
 * option clicks, submit and back navigation all go out through callbacks, so a changed selection
 * appears only when a new view state comes in.
 */
package no.calvadex.app.feature.travel.drt.feedback.ui.selectfeedback

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import preview.ComponentPreview
import no.calvadex.app.R
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportFeedbackOption
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.ButtonPlaceholder
import no.renbeto.ds.view.buttons.ButtonEnums
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.messages.MessageStyles
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarSize
import feedback3.SelectFeedbackProvider

/**
 * The top app bar's up action is wired directly to onNavigateBack.
 */
@Composable
internal fun DemandResponsiveTransportFeedbackSelectFeedbackContent(
    state: DemandResponsiveTransportFeedbackSelectFeedbackViewState,
    onSelectFeedbackOption: (DemandResponsiveTransportFeedbackOption) -> Unit,
    onSubmit: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    ColumnWithTopAppBar(
        title = state.categoryName,
        size = TopAppBarSize.Large,
        onNavigateUp = onNavigateBack,
    ) {
        // This call compiles only because the app bar's content lambda provides a ColumnScope
        // receiver, which the ColumnContent extension needs.
        ColumnContent(state, onSubmit, onSelectFeedbackOption)
    }
}

@Composable
private fun ColumnScope.ColumnContent(
    state: DemandResponsiveTransportFeedbackSelectFeedbackViewState,
    onSubmit: () -> Unit,
    onSelectFeedbackOption: (DemandResponsiveTransportFeedbackOption) -> Unit,
) {
    // Padding comes before verticalScroll, so it stays fixed around the scrolling area instead of
    // scrolling with the rows.
    Column(
        modifier = Modifier
            .padding(dimensionResource(R.dimen.content_spacing))
            .verticalScroll(rememberScrollState()),
    ) {
        // While loading, options, selectedOptions and isError are not read at all.
        if (state.isLoading) {
            // Placeholder rows shown while the options are loading
            TetList(
                items = buildList {
                    // Six rows are shown whatever the number of options that later arrive.
                    repeat(6) {
                        add(
                            ListItem.NormalItem(
                                text = "",
                                trailing = ItemStyle.Trailing.Check(false),
                                onClick = {},
                                isLoading = true,
                            ),
                        )
                    }
                },
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
            // Full width, like the submit button that replaces it once loading ends.
            ButtonPlaceholder(
                modifier = Modifier.fillMaxWidth(),
                isLoading = true,
                size = ButtonEnums.ButtonSize.LARGE,
            )
        } else {
            // Rows follow the order of state.options. The footer saying an option is required is
            // always shown; isError only changes its style from Default to Warning.
            TetList(
                items = state.options.map {
                    // Checked state comes only from membership in selectedOptions. A click only
                    // passes the option to the callback, so the list changes only when the state
                    // does.
                    ListItem.NormalItem(
                        text = it.text,
                        trailing = ItemStyle.Trailing.CheckBox(
                            checked = it in state.selectedOptions,
                        ),
                        onClick = { onSelectFeedbackOption(it) },
                    )
                },
                footer = stringResource(R.string.drt_feedback_select_option_required),
                variant = if (state.isError) MessageStyles.MessageVariant.Warning else MessageStyles.MessageVariant.Default,
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
            // Submit is never disabled, even with nothing selected. onSubmit still fires, and the
            // warning style appears only after the caller sets isError in a new state.
            PrimaryButton(
                text = stringResource(R.string.drt_feedback_submit),
                onClick = onSubmit,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Renders once for each state from SelectFeedbackProvider, inside TetTheme, with every callback
 * left as a no-op.
 */
@ComponentPreview
@Composable
private fun DemandResponsiveTransportFeedbackSelectFeedbackContentPreview(
    @PreviewParameter(SelectFeedbackProvider::class)
    viewState: DemandResponsiveTransportFeedbackSelectFeedbackViewState,
) {
    TetTheme {
        DemandResponsiveTransportFeedbackSelectFeedbackContent(
            state = viewState,
            onSelectFeedbackOption = {},
            onSubmit = {},
            onNavigateBack = {},
        )
    }
}
