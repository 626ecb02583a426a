package no.renbeto.ds.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import designsystem.R
import no.renbeto.ds.themes.TetTheme

/**
 * Holds preview content as one stored lambda, so every use gets the same instance.
 */
object TetIconButtonSingletons {

    val iconButtonContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(TetTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Sample button with a no-op click, sized 24.dp inside 16.dp padding.
            TetIconButton(
                modifier = Modifier.padding(16.dp),
                icon = R.drawable.ic_preview,
                contentDescription = "",
                size = 24.dp,
                onClick = {},
            )
        }
    }
}
