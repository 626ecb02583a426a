package no.renbeto.ds.view.tag

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import no.renbeto.ds.themes.TetTheme
import resources.R

/** The "new" tag: [text], or the default label when none is given. */
@Composable
fun TetNewTag(modifier: Modifier = Modifier, text: String? = null) {
    TetTag(
        text = text ?: stringResource(R.string.new_tag),
        backgroundColor = TetTheme.colors.palette.tagBackground,
        textColor = TetTheme.colors.palette.onAccent,
        modifier = modifier,
    )
}
