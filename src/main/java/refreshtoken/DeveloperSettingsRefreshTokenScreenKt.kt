/*
 * Developer screen for changing the stored refresh token. Two buttons expire or clear the token
 * through the view model and confirm with a toast. A date picker, seeded from the current expiry,
 * writes each newly picked day back as the new expiry. The view model comes from Koin unless a
 * caller passes one in.
 */
package refreshtoken

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.text.LabelText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import kotlinx.coroutines.flow.drop

/**
 * The opt-in is needed because Material 3 marks DatePicker and its state API as experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefreshTokenScreen(
    navHostController: NavHostController,
    viewModel: DeveloperSettingsRefreshTokenViewModel = koinViewModel(),
) {
    val context = LocalContext.current
    // The state is seeded with the view model's expiry millis. Because it is remembered, the seed
    // is read only when the state is first created.
    val dateState = rememberDatePickerState(initialSelectedDateMillis = viewModel.expiryTime)

    ColumnWithTopAppBar(
        navController = navHostController,
        title = "Refresh Token",
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.default_spacing))
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.default_spacing)),
        ) {
            // Sets the expiry one minute in the past through the view model, then shows a toast.
            // The picker's selection is not moved to match.
            SecondaryButton(
                text = "Expire token",
                onClick = {
                    viewModel.expire()
                    Toast.makeText(context, "Refresh token is expired", Toast.LENGTH_SHORT).show()
                },
                modifier = Modifier.fillMaxWidth(),
            )
            // Clears the whole token store, while the picker keeps showing the previous date.
            SecondaryButton(
                text = "Destroy token (Log out)",
                onClick = {
                    viewModel.destroyToken()
                    Toast.makeText(context, "Refresh token is destroyed", Toast.LENGTH_SHORT).show()
                },
                modifier = Modifier.fillMaxWidth(),
            )
            Column {
                LabelText(text = "Set expiration date")
                DatePicker(
                    state = dateState,
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    title = null,
                    headline = null,
                    showModeToggle = false,
                )
                // The picker's date is written to the store only when the user picks a new day.
                // Picker millis mark the chosen day at UTC midnight.
                LaunchedEffect(dateState) {
                    // snapshotFlow emits the current selection as soon as collection starts, so
                    // drop(1) skips the seeded value; without it, opening the screen would rewrite
                    // the stored expiry. Because the store uses the system zone, a day picked in
                    // UTC+2 is stored as 02:00 local time that day.
                    snapshotFlow { dateState.selectedDateMillis }
                        .drop(1)
                        .collect { viewModel.saveExpiry(it) }
                }
            }
        }
    }
}
