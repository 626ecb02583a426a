package no.calvadex.app.component.easteregg

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

@Composable
fun TextAndIllustration(
    @DrawableRes resId: Int,
    text: String,
    contentDescription: String?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(
            horizontal = 46.dp,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(resId),
            contentDescription = contentDescription,
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.s2)))

        TetText(
            text = text,
            modifier = Modifier.semantics(mergeDescendants = false) {
                // Accessibility services announce changes to this text without interrupting
                // current speech.
                liveRegion = LiveRegionMode.Polite
            },
            color = TetTheme.colors.text.primary,
            textAlign = TextAlign.Center,
        )
    }
}
