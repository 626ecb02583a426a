/*
 * Shows the country codes in a dialog as a list of radio rows. Tapping a row reports that item
 * through onCountryCodeSelected, and the confirm button calls
 * onCountryCodeSelectedAndDialogDismiss. The caller therefore holds the selection and decides when
 * the dialog closes.
 */
package no.calvadex.app.feature.authentication.requestotp

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The country codes to choose from, the selected one marked (written from its caller). */
@Composable
internal fun CountryCodeDialog(
    countryCodes: List<CountryCodeItem>,
    onCountryCodeSelected: (CountryCodeItem) -> Unit,
    onCountryCodeSelectedAndDialogDismiss: () -> Unit,
    onDismiss: () -> Unit,
    selectedCountryCode: CountryCodeItem,
) {
    // The title and the confirm button's text come from CountryCodeDialogSingletons.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onCountryCodeSelectedAndDialogDismiss, content = CountryCodeDialogSingletons.textButtonLambda) },
        title = CountryCodeDialogSingletons.columnContentLambda,
        text = {
            LazyColumn {
                // A row is marked when its item equals selectedCountryCode by ==, so at most the
                // matching items show as selected.
                items(countryCodes) { item ->
                    Row(
                        Modifier.fillMaxWidth().selectable(selected = item == selectedCountryCode, onClick = { onCountryCodeSelected(item) }),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // onClick is null, so the selectable row handles the tap and the radio
                        // button only draws the state.
                        RadioButton(selected = item == selectedCountryCode, onClick = null)
                        Text("${item.countryName} ${item.countryCode}")
                    }
                }
            }
        },
    )
}
