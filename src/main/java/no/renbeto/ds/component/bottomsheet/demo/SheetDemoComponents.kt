package no.renbeto.ds.component.bottomsheet.demo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.random.Random
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText

/**
 * Render en enkel rad med to `primaryButton`‑funksjoner.
 *
 * @param firstClick Callback for den venstre knappen.
 * @param secondClick Callback for den høyre knappen.
 */
@Composable
internal fun ButtonRow(
    firstClick: () -> Unit,
    secondClick: () -> Unit
) {
    // Row: plasserer knappene ved siden av hverandre med litt padding.
    Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // Første knapp: fyller like mye som den andre for jevn bredde.
        PrimaryButton(
            text = "En",
            onClick = firstClick,
            modifier = Modifier.weight(1f)
        )
        // The gap is fixed, and the two weighted buttons split the remaining width evenly.
        Spacer(Modifier.width(8.dp))
        // Andre knapp: samme vekt som den første.
        PrimaryButton(
            text = "To",
            onClick = secondClick,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Preview-komponent for bottomsheet-demoen: en liste med elementer av tilfeldig høyde.
 */
@Composable
internal fun TetBottomSheetPreviewContent() {
    // LazyListState til preview-listen.
    val listState = rememberLazyListState()

    // Genererer høyder med fast seed, slik at innholdet er likt ved hver visning.
    val sizes = remember {
        val rnd = Random(1337)
        // nextInt excludes its upper bound, so each height is 50 to 199 dp, and there are 51 items
        // with indices 0 to 50.
        List(51) { rnd.nextInt(50, 200) }
    }
    LazyColumn(state = listState) {
        // The index can serve as the key because the list is never reordered or resized, so each
        // key stays unique and stable.
        items(sizes.size, key = { it }) { index ->
            Box(
                modifier = Modifier
                    .height(sizes[index].dp)
                    .padding(8.dp)
                    .fillMaxWidth()
                    .background(TetTheme.colors.palette.placeholder)
                    .padding(8.dp)
            ) {
                // The outer padding falls inside the fixed height, so a 50 dp item shows a 34 dp
                // coloured block, with the text inset a further 8 dp.
                TetText("Item ${index}")
            }
        }
    }
}

/**
 * Peek-innhold (lukket sheet): en farget boks + tittel/undertittel.
 */
@Composable
internal fun TetBottomSheetPreviewPeekContent() {
    Row {
        // Padding comes before the size, so the box takes 64 by 64 dp, of which 48 by 48 dp is
        // coloured.
        Box(
            modifier = Modifier
                .padding(8.dp)
                .height(48.dp)
                .width(48.dp)
                .background(
                    TetTheme.colors.palette.placeholder,
                    RoundedCornerShape(12.dp)
                )
        )
        // The weight gives the text column all the row width left after the 64 dp box.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            TetText(
                "Supervoi"
            )
            TetText(
                text = "over 9000 range",
                color = TetTheme.colors.palette.secondaryText
            )
        }
    }
}
