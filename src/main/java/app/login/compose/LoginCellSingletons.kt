/*
 * Holds a shared sample LoginCell composable, with an empty login callback, that the preview
 * renders.
 */
package app.login.compose

import androidx.compose.runtime.Composable

object LoginCellSingletons {
    internal val loginCellContent: @Composable () -> Unit = {
        LoginCell(
            text = "You need to log in NOW",
            onLoginClicked = {},
        )
    }
}
