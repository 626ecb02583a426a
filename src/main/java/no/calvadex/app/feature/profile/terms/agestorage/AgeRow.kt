package no.calvadex.app.feature.profile.terms.agestorage

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.R
import no.calvadex.app.feature.profile.terms.agestorage.AgeStorageViewState.AgeState
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText

/**
 * Hvordan AgeRowen skal se ut basert på state som blir passert inn.
 * @param modifier modifier å gi til komponenten.
 * @param ageRow Vilken state AgeRow skal ha
 */
@Composable
fun AgeRow(
    modifier: Modifier = Modifier,
    ageRow: AgeState,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Hvis LoadingState viser vi skeletons fra Tet DS

        when (ageRow) {
            is AgeState.StoredAge -> AgeRowStoredAge(ageRow.ageText)
            AgeState.Loading -> AgeRowLoading()
            is AgeState.Error -> AgeRowError(errorState = ageRow.errorText)
            is AgeState.AgeNotStored -> AgeRowNotStoredAge(ageText = ageRow.ageText)
        }

    }
}

/**
 * Bruker en skeleton istedenfor en spinner.
 */
@Composable
private fun RowScope.AgeRowLoading() {
    // Weight 1f lets the text skeleton fill whatever width the icon skeleton leaves. The end
    // padding of one icon size keeps a gap that wide before the icon.
    AnimatedSkeleton(
        modifier = Modifier
            .weight(
                weight = 1f
            )
            .height(height = dimensionResource(R.dimen.skeleton_text_height))
            .padding(end = dimensionResource(R.dimen.skeleton_icon_size))
    )
    // This is a square placeholder with the same size as the padding above, standing in for the
    // stored-age icon.
    AnimatedSkeleton(
        modifier = Modifier
            .size(size = dimensionResource(R.dimen.skeleton_icon_size))
    )
}

/**
 * Viser tekst til brukeren når alderen ikke er lagret.
 * @param ageText text som viser informasjon til bruker.
 */
@Composable
private fun RowScope.AgeRowNotStoredAge(
    ageText: String
) {
    // Secondary typography sets this apart from the stored state, which uses bodyPrimary.
    TetText(
        text = ageText,
        style = TetTheme.typography.secondaryTextStyle,
        modifier = Modifier.weight(
            weight = 1f
        )
    )
}

/**
 * Viser tekst til brukeren og i tillegg et ikon når alderen er lagret.
 * @param ageText text som viser informasjon til bruker.
 */
@Composable
private fun RowScope.AgeRowStoredAge(
    ageText: String
) {
    // Weight 1f makes the text take the free width and pushes the icon to the end of the row.
    TetText(
        text = ageText,
        style = TetTheme.typography.primaryTextStyle,
        modifier = Modifier.weight(
            weight = 1f
        )
    )
    // With a null contentDescription, accessibility services skip the icon; the text beside it
    // carries the meaning.
    Icon(
        painter = painterResource(R.drawable.ic_age_stored),
        contentDescription = null,
        tint = colorResource(R.color.age_stored_icon_tint)
    )
}

/**
 * Viser en feilmelding til brukeren.
 * @param errorState text som viser feilen til bruker.
 */
@Composable
private fun AgeRowError(
    errorState: String
) {
    // Unlike the other states, this is not a RowScope extension, so the message gets no weight and
    // sizes itself within the row.
    Message(
        text = errorState,
        type = MessageType.DANGER,
    )
}

@Preview
@Composable
private fun AgeRowPreview() {
    // The content is wrapped in TetTheme so the Tet typography used by the row resolves in the
    // preview.
    TetTheme(content = AgeRowComposableSingletons.ageRowLambda)
}
