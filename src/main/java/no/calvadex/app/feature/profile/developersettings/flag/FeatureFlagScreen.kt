/*
 * A developer screen that lists feature and operational flags from the view model's state, with a
 * search field above them. The field sends the query back through setSearchQuery, and the rows
 * drawn are whatever filteredFlags holds. Each toggle passes its item and the new value to
 * setItemEnabled. Headers and both switch kinds are drawn with the shared FlagHeader and
 * FlagSwitch.
 */
package no.calvadex.app.feature.profile.developersettings.flag

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.switch_.TetSwitch
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

/**
 * Lists the flags the view model's state filters, each group under its header, with a search field
 * over the labels.
 */
@Composable
fun FeatureFlagScreen(
    navController: NavHostController,
    viewModel: DeveloperSettingsFlagViewModel = koinViewModel(),
) {
    // collectAsState recomposes the screen on each new state, and .value reads the current one.
    val state = viewModel.getViewState().collectAsState().value

    ColumnWithTopAppBar(
        navController = navController,
        title = "Flags",
    ) {
        // The field shows state.searchQuery, so typed text appears only once the view model
        // publishes the new query.
        OutlinedTextField(
            value = state.searchQuery,
            onValueChange = viewModel::setSearchQuery,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            placeholder = { TetText(text = "Search for a feature flag...", color = TetTheme.colors.palette.placeholder) },
        )
        // Rows are drawn in list order with forEach, not lazily, so every listed flag is composed
        // at once. Both switch kinds call the same setItemEnabled with their own item.
        state.filteredFlags.forEach { item ->
            when (item) {
                is DeveloperSettingsFlagItem.FlagSwitchHeader -> FlagHeader(item.label)
                is DeveloperSettingsFlagItem.FeatureFlagSwitch -> FlagSwitch(
                    label = item.label,
                    isEnabled = item.enabled,
                    onToggle = { enabled -> viewModel.setItemEnabled(item, enabled) },
                )
                is DeveloperSettingsFlagItem.OperationalFlagSwitch -> FlagSwitch(
                    label = item.label,
                    isEnabled = item.enabled,
                    onToggle = { enabled -> viewModel.setItemEnabled(item, enabled) },
                )
            }
        }
    }
}

/**
 * A group header, padded to the same 16dp horizontal inset as the rows.
 */
@Composable
fun FlagHeader(label: String) {
    TetText(
        text = label,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = TetTheme.colors.text.primary,
        isHeading = true,
    )
}

/**
 * The switch carries the label as its description, so it can be found and read on its own.
 */
@Composable
fun FlagSwitch(
    label: String,
    isEnabled: Boolean,
    onToggle: (Boolean) -> Unit,
) {
    // SpaceBetween, together with the weighted label, keeps the switch at the row's end.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the label take all the width the switch leaves free.
        TetText(text = label, modifier = Modifier.weight(1f), color = TetTheme.colors.text.primary)
        TetSwitch(
            checked = isEnabled,
            onCheckedChange = onToggle,
            modifier = Modifier.semantics { contentDescription = label },
        )
    }
}
