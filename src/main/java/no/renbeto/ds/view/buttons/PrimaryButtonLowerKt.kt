package no.renbeto.ds.view.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The primary button as its callers name it (written from them: a text, a click and a modifier); it draws a
 * [PrimaryButton] in the theme's primary button colour.
 */
@Composable
fun primaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    PrimaryButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
    )
}
