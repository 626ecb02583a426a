/*
 * A developer screen that shows and edits the age and phone number mocks held in the view model's
 * Compose state. Each edit goes straight to the view model's change handler, and the fields redraw
 * when that state changes. A null mock shows as an empty field.
 */
package no.calvadex.app.feature.profile.developersettings.ageverification

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.KeyboardType
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

/**
 * By default the view model comes from Koin, and the app bar's up action calls onNavigateBack.
 */
@Composable
fun AgeVerificationMockScreen(
    onNavigateBack: () -> Unit,
    viewModel: AgeVerificationMockViewModel = koinViewModel(),
) {
    ColumnWithTopAppBar(
        title = "Age verification mock",
        onNavigateUp = onNavigateBack,
        content = {
            TetText(text = "Age mocking is only available in DEV-environment", color = TetTheme.colors.text.primary)
            OutlinedTextField(
                value = viewModel.ageMock.value ?: "",
                onValueChange = viewModel::onAgeMockChanged,
                modifier = Modifier.semantics {
                    testTag = "ageField"
                    // This exposes the test tag as a resource id, so UiAutomator tests can find
                    // the field.
                    testTagsAsResourceId = true
                },
                label = { TetText(text = "Age") },
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            )
            OutlinedTextField(
                value = viewModel.phoneNumberMock.value ?: "",
                onValueChange = viewModel::onPhoneNumberMockChanged,
                modifier = Modifier.semantics {
                    // The phone keyboard permits symbols, but onPhoneNumberMockChanged keeps only
                    // the digits, so the field shows the digits alone.
                    testTag = "phoneNumberField"
                    testTagsAsResourceId = true
                },
                label = { TetText(text = "Phone number") },
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Phone),
            )
        },
    )
}
