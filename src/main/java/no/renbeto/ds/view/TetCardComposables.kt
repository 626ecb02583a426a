/*
 * Defines composable lambdas that show TetCard in use. columnLambda stacks two full-width cards
 * with no-op click handlers and passes the other lambdas as card content, typed with a BoxScope
 * receiver to fit that slot.
 */
package no.renbeto.ds.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import resources.R

/**
 * Sample content composed with [TetCard].
 */
object TetCardComposables {

    /**
     * The gap between the cards is read from the card_spacing dimension resource during
     * composition.
     */
    val columnLambda: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.card_spacing))) {
            TetCard(
                modifier = Modifier.fillMaxWidth(),
                onClick = {},
                content = rowLambda
            )

            // This card differs from the first only by its content, so both variants render
            // together.
            TetCard(
                modifier = Modifier.fillMaxWidth(),
                onClick = {},
                content = textRowLambda
            )
        }
    }

    /**
     * These lambdas are declared after columnLambda, but they are read only when columnLambda
     * runs, so the order in which the object initializes them does not matter.
     */
    val rowLambda: @Composable (BoxScope.() -> Unit) = {
        Row(Modifier.fillMaxWidth()) {
            Text("Card is working..!!")
        }
    }

    /**
     * Fills the slot with an AnimatedSkeleton at full width and a fixed 24 dp height.
     */
    val spacerLambda: @Composable (BoxScope.() -> Unit) = {
        AnimatedSkeleton(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
        )
    }

    val textRowLambda: @Composable (BoxScope.() -> Unit) = {
        Row(Modifier.fillMaxWidth()) {
            Text("Card is working..!!")
        }
    }
}
