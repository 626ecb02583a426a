/*
 * Draws a narrow vertical flag strip for a public event. PublicEventFlag gives a Column a width of
 * 10dp and the full available height, then picks a stripe builder by event type. Each builder
 * stacks full-width Boxes whose weights split that height. Only the first and last Box get rounded
 * corners, so the stripes read as one rounded bar. The preview renders the pride strip inside
 * TetTheme through a lambda held in a private object.
 */
package no.calvadex.app.feature.publicevent.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.lib.data.publicevent.PublicEventType
import no.renbeto.ds.themes.TetTheme

// Colours of the rainbow flag stripes, top to bottom
private val prideColors =
    listOf(
        Color(0xFFE40303),
        Color(0xFFFF8C00),
        Color(0xFFFFED00),
        Color(0xFF008026),
        Color(0xFF004CFF),
        Color(0xFF732982),
    )

/**
 * These are fixed colours for the national-day strip, and the white is shared by both thin inner
 * stripes.
 */
private val norwegianRed = Color(0xFFBA0C2F)
private val norwegianBlue = Color(0xFF00205B)
private val norwegianWhite = Color(0xFFFFFFFF)

/**
 * This is declared on ColumnScope because weight is only available inside a Column. The weights
 * sum to 16, so each red stripe takes 6/16 of the height, each white 1/16 and blue 2/16; at 160dp
 * that gives 60, 10, 20, 10 and 60dp.
 */
@Composable
private fun ColumnScope.NorwegianFlag() {
    // Norwegian flag as stacked stripes: red, white, blue, white, red
    Box(
        modifier =
            Modifier
                .background(
                    norwegianRed,
                    shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
                )
                .fillMaxWidth()
                .weight(6f),
    )
    Box(
        modifier =
            Modifier
                .background(norwegianWhite)
                .fillMaxWidth()
                .weight(1f),
    )
    Box(
        modifier =
            Modifier
                .background(norwegianBlue)
                .fillMaxWidth()
                .weight(2f),
    )
    Box(
        modifier =
            Modifier
                .background(norwegianWhite)
                .fillMaxWidth()
                .weight(1f),
    )
    Box(
        modifier =
            Modifier
                .background(
                    norwegianRed,
                    shape = RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp),
                )
                .fillMaxWidth()
                .weight(6f),
    )
}

@Composable
private fun ColumnScope.PrideFlag() {
    // Every stripe has weight 1, so each of the six takes a sixth of the height, about 26.7dp at
    // 160dp.
    prideColors.forEachIndexed { index, color ->
        val clipShape =
            when (index) {
                // The branches are tried in order, so with a single colour index 0 would match
                // first and only the top corners would be rounded.
                0 -> RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
                prideColors.lastIndex -> RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp)
                else -> RectangleShape
            }
        Box(
            modifier =
                Modifier
                    .background(color, shape = clipShape)
                    .fillMaxWidth()
                    .weight(1f),
        )
    }
}

@Composable
fun PublicEventFlag(
    type: PublicEventType,
    modifier: Modifier = Modifier,
) {
    // fillMaxHeight makes the stripe weights fractions of whatever height the caller allows, while
    // the width stays fixed at 10dp.
    Column(
        modifier =
            modifier
                .fillMaxHeight()
                .width(10.dp),
    ) {
        when (type) {
            PublicEventType.NATIONAL_DAY -> NorwegianFlag()
            PublicEventType.PRIDE -> PrideFlag()
        }
    }
}

@Preview
@Composable
private fun PublicEventFlagPreview() {
    TetTheme {
        // invoke runs the stored composable lambda inside the theme, so the strip is drawn with
        // TetTheme in effect.
        PublicEventFlagSingletons.flagLambda.invoke()
    }
}

/**
 * Holds the singleton composable lambda shown by [PublicEventFlagPreview].
 */
private object PublicEventFlagSingletons {
    val flagLambda: @Composable () -> Unit = {
        PublicEventFlag(type = PublicEventType.PRIDE)
    }
}
