/*
 * Composable lambdas that render Stepper examples in several states: an interactive counter, a
 * fixed mid value, a value already at its maximum, a stepper in a list row's trailing slot, and
 * steppers given a size and padding. counterLambda and withInsetsLambda each stack two steppers
 * and then embed plainButtonsLambda or smallButtonsLambda under a 48.dp minimum interactive size.
 * Each lambda keeps its own remembered count, so the examples do not share state. A lambda is read
 * only when it runs during composition, so the later declarations can be referenced here.
 */
package no.renbeto.ds.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList

object StepperComposables {

    /**
     * The first stepper changes count through its callbacks, while the second keeps a fixed value
     * of 5.
     */
    val counterLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(color = TetTheme.colors.content.background),
        ) {
            // remember keeps count across recompositions, and updating it recomposes the Stepper
            // with the new value.
            var count by remember { mutableIntStateOf(0) }
            Stepper(
                value = count,
                max = 10,
                enabled = true,
                onDecreasedClicked = { count-- },
                onIncreasedClicked = { count++ },
            )
            // Its callbacks do nothing and its value is a constant, so clicks never change what is
            // shown.
            Stepper(
                value = 5,
                max = 10,
                enabled = true,
                onDecreasedClicked = {},
                onIncreasedClicked = {},
            )
            // Nested stepper with a 48.dp minimum touch target
            CompositionLocalProvider(
                LocalMinimumInteractiveComponentSize provides 48.dp,
                content = plainButtonsLambda,
            )
        }
    }

    /**
     * The stepper is passed as ItemStyle.Trailing.Stepper data rather than called directly, and
     * TetList renders it inside the row.
     */
    val listItemLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(color = TetTheme.colors.content.background),
        ) {
            // This count belongs to this lambda only and starts at 0 each time the lambda enters
            // composition.
            var count by remember { mutableIntStateOf(0) }
            TetList(
                listOf(
                    ListItem.NormalItem(
                        text = "Honnør",
                        secondaryText = "Over 67 år eller med gyldig honnørkort",
                        trailing = ItemStyle.Trailing.Stepper(
                            number = count,
                            maxNumber = 10,
                            isEnabled = true,
                            onDecreasedClicked = { count-- },
                            onIncreasedClicked = { count++ },
                        ),
                        onClick = null,
                    ),
                ),
            )
        }
    }

    /**
     * value equals max, which shows the stepper already at its upper limit.
     */
    val plainButtonsLambda: @Composable () -> Unit = {
        Stepper(
            value = 10,
            max = 10,
            enabled = true,
            onDecreasedClicked = {},
            onIncreasedClicked = {},
        )
    }

    // With padding
    val withInsetsLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(color = TetTheme.colors.content.background),
        ) {
            var count by remember { mutableIntStateOf(0) }
            // Modifier.size is applied before padding, so the 56x56 bounds shrink by 8 on each
            // side, leaving 40x40 for the stepper's content.
            val buttonSize = 56f
            val padding = 8f
            Stepper(
                value = count,
                max = 10,
                enabled = true,
                modifier = Modifier
                    .size(buttonSize.dp)
                    .padding(padding.dp),
                onDecreasedClicked = { count-- },
                onIncreasedClicked = { count++ },
            )
            // This is the same fixed value-5 case as in counterLambda, but it receives the size
            // and padding modifier.
            Stepper(
                value = 5,
                max = 10,
                enabled = true,
                modifier = Modifier
                    .size(buttonSize.dp)
                    .padding(padding.dp),
                onDecreasedClicked = {},
                onIncreasedClicked = {},
            )
            // Nested stepper with a 48.dp minimum touch target
            CompositionLocalProvider(
                LocalMinimumInteractiveComponentSize provides 48.dp,
                content = smallButtonsLambda,
            )
        }
    }

    // With padding
    val smallButtonsLambda: @Composable () -> Unit = {
        val buttonSize = 56f
        val padding = 8f
        Stepper(
            value = 10,
            max = 10,
            enabled = true,
            modifier = Modifier
                .size(buttonSize.dp)
                .padding(padding.dp),
            onDecreasedClicked = {},
            onIncreasedClicked = {},
        )
    }
}
