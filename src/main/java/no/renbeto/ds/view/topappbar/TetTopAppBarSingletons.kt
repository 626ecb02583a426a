/*
 * Holds shared composable lambdas for top app bar slots. Three of them render nothing. One is a
 * vertically centered row with a single icon button that draws the top_app_bar_icon drawable. As
 * object properties, each lambda is created once and reused on every call.
 */
package no.renbeto.ds.view.topappbar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import res.R

object TetTopAppBarSingletons {
    @Suppress("EmptyFunctionBlock")
    internal val emptyScopeContent: @Composable RowScope.() -> Unit = {}

    @Suppress("EmptyFunctionBlock")
    internal val emptyRowContent: @Composable RowScope.() -> Unit = {}

    @Suppress("EmptyFunctionBlock")
    internal val emptyContent: @Composable () -> Unit = {}

    /**
     * iconContent is read only when this lambda runs, after the object has finished initializing.
     * That is why it can be declared further down.
     */
    @Suppress("EmptyFunctionBlock")
    internal val rowContent: @Composable RowScope.() -> Unit = {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(
                onClick = {},
                content = iconContent,
            )
        }
    }

    @Suppress("EmptyFunctionBlock")
    internal val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.top_app_bar_icon),
            contentDescription = "",
        )
    }
}
