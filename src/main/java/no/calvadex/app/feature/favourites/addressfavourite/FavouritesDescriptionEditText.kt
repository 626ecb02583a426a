/*
 * Renders a single-line description field whose text is owned by the caller: each edit goes to
 * onDescriptionNameEntered, and the field shows only what the caller passes back as description.
 * The placeholder slot shows hint text only while that description is blank. The trailing icon
 * slot shows a label from the shared singletons object, and the preview draws sample content
 * inside the theme.
 */
package no.calvadex.app.feature.favourites.addressfavourite

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.input.TextInputEditText
import no.renbeto.ds.view.text.TetText

/**
 * Single-line input for a favourite's description.
 * A placeholder is shown while the description is blank.
 */
@Composable
fun FavouritesDescriptionEditText(
    description: String,
    onDescriptionNameEntered: (String) -> Unit
) {

    // remember keeps one FocusRequester across recompositions, so the modifier stays bound to the
    // same requester.
    val focusRequester = remember { FocusRequester() }
    // Resolved here because stringResource must be called in composable scope; the helper receives
    // a plain string.
    val placeholder = stringResource(R.string.favourites_description_placeholder)

    Column(modifier = Modifier.fillMaxWidth(), content = {
        TextInputEditText(
            modifier = Modifier.focusRequester(focusRequester),
            text = description,
            onValueChange = { onDescriptionNameEntered(it) },
            placeholder = {
                placeholderIfEmpty(description, placeholder)
            },
            trailingIcon = FavouritesDescriptionEditTextSingletons.placeholderLambda,
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            singleLine = true,
            maxLines = 1
        )
    })
}

@Composable
private fun placeholderIfEmpty(name: String, placeholder: String) {
    // isBlank treats whitespace-only text such as "  " as empty, so the hint still shows.
    if (name.isBlank())
        TetText(
            text = placeholder,
            color = TetTheme.colors.palette.placeholder
        )
}

/**
 * Preview of [FavouritesDescriptionEditText].
 */
@Preview
@Composable
private fun FavouritesDescriptionEditTextPreview() {
    // The shared lambda runs as theme content, so TetTheme colors resolve inside the previewed
    // field.
    TetTheme(content = FavouritesDescriptionEditTextSingletons.editorLambda)
}
