package no.calvadex.app.component.easteregg

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import no.calvadex.app.R
import no.renbeto.ds.view.text.TetText

/** The empty state: its illustration over its text. */
@Composable
fun EmptyStateWrapper(@DrawableRes resId: Int, text: String, contentDescription: String?, modifier: Modifier = Modifier) =
    textAndIllustration(resId, text, contentDescription, modifier)

/** An illustration with a centred text below it. */
@Composable
fun textAndIllustration(@DrawableRes resId: Int, text: String, contentDescription: String?, modifier: Modifier = Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(resId), contentDescription = contentDescription)
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.s2)))
        TetText(text = text, textAlign = TextAlign.Center)
    }
}
