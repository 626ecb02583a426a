package no.calvadex.app.feature.favourites.addressfavourite

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.renbeto.ds.view.text.TetText

/**
 * [Composable] lambdas shared by [FavouritesDescriptionEditText] and its preview.
 */
internal object FavouritesDescriptionEditTextSingletons {
    /**
     * Preview content: [FavouritesDescriptionEditText] filled with sample text.
     */
    val editorLambda: @Composable () -> Unit = {
        FavouritesDescriptionEditText(
            description = "Write Description here",
            onDescriptionNameEntered = ::ignoreDescription
        )
    }

    /**
     * Callback that ignores the entered text.
     */
    private fun ignoreDescription(
        @Suppress("UNUSED_PARAMETER") text: String
    ) {}

    /**
     * Label shown by the description input field.
     */
    val placeholderLambda: @Composable () -> Unit = {
        TetText(text = stringResource(R.string.favourites_description_label))
    }

}
