/*
 * Renders the card details screen without holding any state of its own. It reads everything from
 * CardDetailsViewState and reports each user interaction as a CardDetailsAction through onEvent,
 * so the owner of the state decides what changes. Inside a column with a top app bar, a scrolling
 * column shows an editable custom name, the masked card number, the expiry date and a masked
 * placeholder field, followed by save and delete buttons. The keyboard's Done action and the
 * primary button both send UpdateCardName, so saving behaves the same from either control.
 */
package no.calvadex.app.feature.profile.carddetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imeNestedScroll
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import components.LabeledValue
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.DestructiveButton
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.input.OutlinedTextInputEditText
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar

/**
 * The opt-in is required because imeNestedScroll belongs to the experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun CardDetailsContent(
    navHostController: NavHostController,
    state: CardDetailsViewState,
    onEvent: (CardDetailsAction) -> Unit
) {
    ColumnWithTopAppBar(
        navController = navHostController,
        title = stringResource(AppResources.StringIds.cardDetailsTitle)
    ) {
        val spacingLarge: Dp = dimensionResource(AppResources.DimenIds.spacingLarge)
        val spacingSmall: Dp = dimensionResource(AppResources.DimenIds.spacingSmall)

        // Padding comes before verticalScroll, so it stays fixed around the viewport. imePadding
        // and imeNestedScroll come after it, so they act on the scrolled content and tie scrolling
        // to the soft keyboard.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(spacingLarge)
                .verticalScroll(rememberScrollState())
                .imePadding()
                .imeNestedScroll(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null customName shows as an empty field. Each keystroke only emits OnNameChanged,
            // so the text shown is whatever the state holder writes back into customName.
            OutlinedTextInputEditText(
                value = state.customName ?: "",
                onValueChange = { onEvent(CardDetailsAction.OnNameChanged(it)) },
                label = {
                    TetText(
                        text = state.label,
                        color = TetTheme.colors.palette.textDefault
                    )
                },
                placeholder = { },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = { onEvent(CardDetailsAction.UpdateCardName) }
                ),
            )
            Spacer(modifier = Modifier.height(spacingLarge))
            // While state.card is null, this shows an empty string and passes null as the third
            // argument.
            LabeledValue(
                state.card?.maskedPan ?: "",
                stringResource(AppResources.StringIds.cardNumberLabel),
                state.card?.maskedPanLastFour,
            )
            Spacer(modifier = Modifier.height(spacingLarge))
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = spacingSmall),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both columns take weight 1f, so they split the row evenly after the 16dp gap.
                // For example, a 320dp row gives each column (320 − 16) / 2 = 152dp.
                Column(Modifier.weight(1f, fill = true)) {
                    LabeledValue(
                        state.card?.expiryDate ?: "",
                        stringResource(AppResources.StringIds.expiryDateLabel),
                        state.card?.formatExpiryDate(),
                    )
                }
                Column(Modifier.weight(1f, fill = true)) {
                    // The value is the fixed text "***" and is never read from the state.
                    LabeledValue(
                        "***",
                        stringResource(AppResources.StringIds.maskedNumberPlaceholder),
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(AppResources.StringIds.actionButtonText),
                onClick = { onEvent(CardDetailsAction.UpdateCardName) },
                onAnimationEnd = { onEvent(CardDetailsAction.OnAnimationEnd(state.progressButtonState)) },
                loadingState = state.progressButtonState,
            )
            Spacer(modifier = Modifier.height(spacingLarge))
            // The delete button takes its loading state from deleteButtonState, which is separate
            // from the save button's state, so each button shows its own progress.
            DestructiveButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(AppResources.StringIds.deleteButtonText),
                onClick = { onEvent(CardDetailsAction.RemoveCard) },
                loadingType = state.deleteButtonState
            )
        }
    }
}

/**
 * The preview sets up TetTheme with MaterialTheme inside it.
 */
@Preview
@Composable
private fun CardDetailsContentPreview() {
    TetTheme {
        MaterialTheme {
        }
    }
}
