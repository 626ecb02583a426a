/*
 * Builds a developer screen that sends a test push with an editable title, body and JSON data to
 * chosen topics. SendTestPushScreen collects the view model's items flow, which pairs notification
 * items with a selected flag, and maps each pair to a checkable row whose click calls selectItem.
 * It then hands those rows to SendTestPushContent. The content keeps the three text fields as
 * local Compose state and, on Send, passes them to the view model's sendTestPush. While items is
 * null, the list stays empty and the button shows a loading state and ignores taps.
 */
package no.calvadex.app.feature.profile.developersettings.testpush

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import no.calvadex.app.R
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.input.OutlinedTextInputEditText
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.calvadex.lib.data.notifications.model.NotificationItem
import org.json.JSONObject
import org.koin.androidx.compose.koinViewModel
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.res.dimensionResource

@Composable
fun SendTestPushScreen(
    viewModel: SendTestPushViewModel = koinViewModel(),
    onCloseClicked: () -> Unit
) {
    // A null value here becomes both an empty row list and fromAllRecipients = true, which makes
    // the Send button inert below.
    val recipients: List<Pair<NotificationItem, Boolean>>? by viewModel.items.collectAsState()
    // Rows are rebuilt on each recomposition, and the check mark only mirrors the Boolean the view
    // model emits. A tap therefore shows as checked only after items emits again.
    SendTestPushContent(
        recipients = recipients?.map { (item, selected) ->
            ListItem.NormalItem(
                text = item.title,
                trailing = ItemStyle.Trailing.Check(selected),
                onClick = { viewModel.selectItem(item) }
            )
        } ?: emptyList(),
        fromAllRecipients = recipients == null,
        onSend = viewModel::sendTestPush,
        onCloseClicked = onCloseClicked
    )
}

@Composable
private fun SendTestPushContent(
    recipients: List<ListItem.NormalItem>,
    fromAllRecipients: Boolean,
    onSend: (title: String, content: String, data: JSONObject?) -> Unit,
    onCloseClicked: () -> Unit
) {
    ColumnWithTopAppBar(title = "Send test push", onNavigateUp = onCloseClicked) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(dimensionResource(R.dimen.screen_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The field values live in remember rather than rememberSaveable, so they reset when
            // this composable leaves composition or the activity is recreated. They start from
            // fixed sample text.
            var title by remember { mutableStateOf("Tittel") }
            var body by remember { mutableStateOf("Brødtekst") }
            var data by remember { mutableStateOf("{ jsonhere: \"asda\"}") }
            // All three fields share one KeyboardOptions instance, so each one offers the Next IME
            // action.
            val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
            OutlinedTextInputEditText(
                value = title,
                onValueChange = { title = it },
                trailingIcon = {},
                keyboardOptions = keyboardOptions
            )
            OutlinedTextInputEditText(value = body, onValueChange = { body = it }, keyboardOptions = keyboardOptions)
            OutlinedTextInputEditText(value = data, onValueChange = { data = it }, keyboardOptions = keyboardOptions)
            TetList(
                items = recipients,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.section_spacing)),
                title = "Topic"
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.section_spacing)).weight(1f))
            // When fromAllRecipients is true, the click handler is an empty lambda, so a tap while
            // loading sends nothing. Otherwise the title, body and data are read when the click
            // happens, not when the handler is built.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = "Send",
                loadingState = if (fromAllRecipients) LoadingState.Loading else LoadingState.Default,
                onClick = if (fromAllRecipients) {
                    {}
                } else {
                    {
                        // Invalid JSON in the data field is sent as no data
                        onSend(title, body, runCatching { JSONObject(data) }.getOrNull())
                    }
                }
            )
        }
    }
}

/**
 * The preview shows one selected row with fromAllRecipients false, so the Send button renders in
 * its default state. Its callbacks do nothing.
 */
@Preview
@Composable
private fun SendTestPushPreview() {
    SendTestPushContent(
        recipients = listOf(
            ListItem.NormalItem(
                text = "Hent: Viktige oppdateringer",
                trailing = ItemStyle.Trailing.Check(true),
                onClick = {}
            )
        ),
        fromAllRecipients = false,
        onSend = { _, _, _ -> },
        onCloseClicked = {}
    )
}
