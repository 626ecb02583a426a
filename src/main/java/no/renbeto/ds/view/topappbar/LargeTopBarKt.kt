/*
 * Renders a Material 3 large top app bar in theme colors. The title string goes into a Text marked
 * as a heading, titleContent fills the navigation icon slot and scopedContent fills the trailing
 * actions row. The colors are built from the theme palette on each composition. Passing
 * scrollBehavior lets the bar collapse as the content scrolls.
 */
package no.renbeto.ds.view.topappbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.LargeTopAppBar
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
 * Top app bar whose title is marked as a heading. When [contentDescription]
 * is set, it is used as the title's accessibility description.
 */

@Composable
fun LargeTopBar(
    title: String,
    titleContent: @Composable () -> Unit = {},
    scopedContent: @Composable RowScope.() -> Unit = {},
    contentDescription: String? = null,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    containerColor: Color = TetTheme.colors.palette.neutral800,
) {
    // The same containerColor is passed for the resting and scrolled states, so the bar keeps one
    // color while scrollBehavior collapses it. The title, navigation icon and action icons all use
    // neutral300.
    val largeTopAppBarColors = TopAppBarDefaults.largeTopAppBarColors(
        containerColor = containerColor,
        scrolledContainerColor = containerColor,
        titleContentColor = TetTheme.colors.palette.neutral300,
        navigationIconContentColor = TetTheme.colors.palette.neutral300,
        actionIconContentColor = TetTheme.colors.palette.neutral300,
    )

    LargeTopAppBar(
        title = { Text(
            text = title,
            modifier = Modifier.semantics {
                // Marking the title as a heading lets screen readers jump to it through heading
                // navigation.
                heading()
                // When the value is null no description is set, so accessibility services read the
                // title text itself.
                if (contentDescription != null) {
                    // `this.` is required because the parameter has the same name as the semantics
                    // property and would otherwise shadow it.
                    this.contentDescription = contentDescription
                }
            },
        ) },
        navigationIcon = titleContent,
        actions = scopedContent,
        colors = largeTopAppBarColors,
        scrollBehavior = scrollBehavior,
        windowInsets = windowInsets,
    )
}
