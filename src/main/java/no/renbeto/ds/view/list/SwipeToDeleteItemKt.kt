/*
 * Builds a list row that the user can swipe from end to start to delete. SwipeToDeleteItem wraps
 * the content in a Material 3 SwipeToDismissBox, draws DismissBackground behind it, and uses halve
 * as the swipe threshold. Once the swipe settles on EndToStart, an effect calls onRemove and then
 * snaps the row back to Settled, so removing the item is left to the caller.
 */
package no.renbeto.ds.view.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import no.renbeto.ds.themes.TetTheme
import resources.R

@Composable
fun DismissBackground(dismissState: SwipeToDismissBoxState) {
    // Only an end-to-start swipe gets a fill colour, and start-to-end is disabled below.
    val color = when (dismissState.dismissDirection) {
        SwipeToDismissBoxValue.EndToStart -> TetTheme.colors.access.refill
        SwipeToDismissBoxValue.StartToEnd -> Color.Unspecified
        else -> Color.Unspecified
    }

    Row(
        modifier = Modifier
            .fillMaxHeight()
            .background(color)
            .padding(
                horizontal = dimensionResource(R.dimen.dismiss_background_padding)
            ),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier)
        Icon(painterResource(R.drawable.ic_delete), null)
    }
}

@Composable
fun SwipeToDeleteItem(
    modifier: Modifier = Modifier,
    onRemove: () -> Unit,
    content: @Composable () -> Unit
) {
    val state = rememberSwipeToDismissBoxState(
        positionalThreshold = ::halve
    )

    SwipeToDismissBox(
        state = state,
        backgroundContent = { DismissBackground(state) },
        modifier = modifier,
        enableDismissFromStartToEnd = false,
        content = { content() }
    )

    // When snapTo resets the state, this branch leaves composition, so a later swipe starts a
    // fresh effect and calls onRemove again.
    if (state.currentValue == SwipeToDismissBoxValue.EndToStart) {
        LaunchedEffect(state.currentValue) {
            onRemove()
            state.snapTo(SwipeToDismissBoxValue.Settled)
        }
    }
}

/**
 * The threshold is half the swipe distance, so a 400 px row must be dragged 200 px to dismiss.
 */
private fun halve(value: Float): Float {
    return value * 0.5f
}
