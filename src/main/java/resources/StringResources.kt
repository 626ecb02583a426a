package resources

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** Reads string resources by id in composition, plain or with format arguments. */
object StringResources {
    @Composable
    fun resolveString(@StringRes id: Int): String = stringResource(id)

    @Composable
    fun resolveFormattedString(@StringRes id: Int, vararg formatArgs: Any): String = stringResource(id, *formatArgs)
}
