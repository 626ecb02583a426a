/*
 * Turns a list index into the composable for that entry: invoke passes the index to renderItem,
 * which looks up the item and picks a header or switch by its subtype. Each switch gets its toggle
 * action through remember keyed on viewModel and item, so recomposition reuses the same action
 * until either changes.
 */
package no.calvadex.app.feature.profile.developersettings.flag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Renders a lazy list item with the composable that matches its type.
 * Requires viewModel for flag toggle operations.
 */
class LazyItemContentRenderer(
    private val items: List<DeveloperSettingsFlagItem>,
    private val viewModel: DeveloperSettingsFlagViewModel
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    fun renderItem(index: Int) {
        // An index outside items throws; both switch kinds share FlagSwitch and differ only in the
        // action given to onToggle.
        when (val item = items[index]) {
            is DeveloperSettingsFlagItem.FlagSwitchHeader -> FlagHeader(item.headerText)
            is DeveloperSettingsFlagItem.FeatureFlagSwitch -> FlagSwitch(
                label = item.flagLabel,
                isEnabled = item.isFlagEnabled,
                onToggle = remember(viewModel, item) { FlagToggleAction(viewModel, item) }
            )
            is DeveloperSettingsFlagItem.OperationalFlagSwitch -> FlagSwitch(
                label = item.flagLabel,
                isEnabled = item.isFlagEnabled,
                onToggle = remember(viewModel, item) { OperationalToggleAction(viewModel, item) }
            )
        }
    }

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The scope is unused, so the output depends only on the index.
        renderItem(index)
    }
}
