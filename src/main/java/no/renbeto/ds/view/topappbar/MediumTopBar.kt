package no.renbeto.ds.view.topappbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import no.renbeto.ds.themes.TetTheme

/**
 * A standard [androidx.compose.material3.MediumTopAppBar] that positions [title] at the bottom and occupies more height than [SmallTopBar].
 *
 * @param title The title/text that will be displayed in the app bar.
 * @param leadingIcon The navigation icon displayed at the start of the app bar.
 * @param actions The actions displayed at the end of the app bar, laid out in a [RowScope].
 * @param contentDescription Sets the contentDescription that will be read by screen-readers for [title].
 * @param scrollBehavior The scroll behavior of the app bar.
 * @param windowInsets The window insets of the app bar.
 * @param containerColor Container color is set to the theme's background color by default.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MediumTopAppBar(
    title: String,
    leadingIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    contentDescription: String? = null,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    containerColor: Color = TetTheme.colors.colorScheme.background,
) {
    // Fully qualified because this function has the same name, so an unqualified call would
    // resolve to itself and recurse. Passing containerColor as scrolledContainerColor too keeps
    // the bar one color when content scrolls under it.
    androidx.compose.material3.MediumTopAppBar(
        title = {
            Text(
                modifier = Modifier.semantics(mergeDescendants = false) {
                    // Marks the title as a heading so screen-reader users can jump to it with
                    // heading navigation.
                    heading()
                    // When null, the Text's own title string stays the spoken label. Otherwise the
                    // given description replaces it.
                    if (contentDescription != null) {
                        this.contentDescription = contentDescription
                    }
                },
                text = title
            )
        },
        navigationIcon = leadingIcon,
        actions = actions,
        windowInsets = windowInsets,
        colors = TopAppBarDefaults.mediumTopAppBarColors(
            containerColor = containerColor,
            scrolledContainerColor = containerColor,
            titleContentColor = TetTheme.colors.colorScheme.onBackground,
            navigationIconContentColor = TetTheme.colors.colorScheme.onBackground,
            actionIconContentColor = TetTheme.colors.colorScheme.onBackground,
        ),
        scrollBehavior = scrollBehavior,
    )
}
