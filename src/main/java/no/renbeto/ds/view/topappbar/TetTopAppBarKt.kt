package no.renbeto.ds.view.topappbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import no.renbeto.ds.themes.TetTheme
import preview.PreviewMarker

/**
 * Shared entry point for all bar sizes. scrollBehavior is required even though the Small and None
 * styles never use it. The bars have no subtitle slot, so subtitle is not shown.
 */
@Composable
fun TetTopAppBar(
    title: String,
    style: TopAppBarSize,
    scrollBehavior: TopAppBarScrollBehavior,
    actions: @Composable RowScope.() -> Unit = {},
    onBackClick: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = null,
    subtitle: String? = null,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    color: Color = TetTheme.colors.surface.primary,
) {
    // A back button is shown only when a back callback is given, otherwise the navigation icon is empty
    val navIconContent: @Composable () -> Unit = if (onBackClick != null) {
        { TopAppBarComponents.DefaultNavigationIcon(onBackClick) }
    } else {
        {}
    }
    // A close button is appended after the actions only when a close callback is given
    val actionsContent: @Composable RowScope.() -> Unit = if (onCloseClick != null) {
        {
            // Caller actions come first, so the close button always ends up last in the row.
            actions()
            TopAppBarComponents.DefaultCloseIcon(onCloseClick)
        }
    } else {
        // Without a close callback the caller's actions are passed through unchanged.
        actions
    }

    when (style) {
        TopAppBarSize.Small -> {
            // The given scrollBehavior is dropped for the small bar; null is passed instead.
            SmallTopBar(
                leadingIcon = navIconContent,
                title = title,
                containerColor = color,
                actions = actionsContent,
                scrollBehavior = null,
                windowInsets = windowInsets,
            )
        }

        TopAppBarSize.Medium -> {
            MediumTopAppBar(
                title = title,
                leadingIcon = navIconContent,
                actions = actionsContent,
                scrollBehavior = scrollBehavior,
                windowInsets = windowInsets,
                containerColor = color,
            )
        }

        TopAppBarSize.Large -> {
            LargeTopBar(
                title = title,
                titleContent = navIconContent,
                scopedContent = actionsContent,
                scrollBehavior = scrollBehavior,
                windowInsets = windowInsets,
                containerColor = color,
            )
        }

        // None draws nothing, so the back and close buttons are never shown even when their
        // callbacks are given.
        TopAppBarSize.None -> {}
    }
}

/**
 * Tet top app bar.
 * Preview for large top app bar.
 * TetLargeTopAppBarPreview.
 */

@PreviewMarker
@Composable
private fun TetLargeTopAppBarPreview() {
    // Exercises every optional slot at once: back, caller actions and close.
    TetTopAppBar(
        title = "Large with nav back and close and buttons",
        style = TopAppBarSize.Large,
        scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
        onBackClick = { },
        actions = { },
        onCloseClick = { },
    )
}

/**
 * Tet top app bar.
 * Preview for medium top app bar.
 * TetTopAppBarPreview.
 */
@PreviewMarker
@Composable
private fun TetTopAppBarPreview() {
    TetTopAppBar(
        title = "Medium with nav back and close",
        style = TopAppBarSize.Medium,
        scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
        actions = { },
        onBackClick = { },
        onCloseClick = { },
    )
}
