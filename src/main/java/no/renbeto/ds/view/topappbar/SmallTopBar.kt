package no.renbeto.ds.view.topappbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import no.renbeto.ds.themes.TetTheme

/**
 * Composable for creating a small top bar with a title, leading icon, and action icons.
 *
 * @param modifier See [Modifier]. Applied to the title text.
 * @param title The title text displayed on the top bar.
 * @param leadingIcon The navigation icon displayed at the start of the top bar.
 * @param actions The actions displayed at the end of the top bar, laid out in a [RowScope].
 * @param contentDescription Sets the contentDescription that will be read by screen-readers for [title].
 * @param scrollBehavior The scroll behavior of the top bar.
 * @param windowInsets The window insets of the app bar.
 * @param containerColor Container color is set to the theme's background color by default.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SmallTopBar(
    modifier: Modifier = Modifier,
    title: String = "",
    contentDescription: String? = null,
    leadingIcon: @Composable () -> Unit = {},
    actions: (@Composable RowScope.() -> Unit) = {},
    scrollBehavior: TopAppBarScrollBehavior? = null,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    containerColor: Color = TetTheme.colors.colorScheme.background,
) {
    // The caller's modifier goes to the title Text, not to the bar. The bar gets only its own
    // traversal semantics below. Equal container and scrolled colors keep the bar from changing
    // color on scroll.
    TopAppBar(
        title = {
            Text(
                modifier = modifier.semantics(mergeDescendants = false) {
                    // Gives the title its own group, so it is read as one unit ahead of the icons.
                    isTraversalGroup = true
                    // Lower than the bar's own index so screen-readers reach the title first.
                    traversalIndex = -2f
                    // When null, the title string itself is spoken. Otherwise the given
                    // description replaces it.
                    if (contentDescription != null) {
                        this.contentDescription = contentDescription
                    }
                    // Lets heading navigation in screen readers land on the title.
                    heading()
                },
                text = title
            )
        },
        modifier = Modifier.semantics(mergeDescendants = false) {
            // Makes the bar a traversal group, so the title, navigation icon and actions are
            // ordered among themselves first.
            isTraversalGroup = true
            // Lower than the default index of 0, so screen readers visit the whole bar before
            // sibling content on the screen.
            traversalIndex = -1f
        },
        navigationIcon = leadingIcon,
        actions = actions,
        windowInsets = windowInsets,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = containerColor,
            scrolledContainerColor = containerColor,
            titleContentColor = TetTheme.colors.colorScheme.onBackground,
            navigationIconContentColor = TetTheme.colors.colorScheme.onBackground,
            actionIconContentColor = TetTheme.colors.colorScheme.onBackground
        ),
        scrollBehavior = scrollBehavior,
    )
}
