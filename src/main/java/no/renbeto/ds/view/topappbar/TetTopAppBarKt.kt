package no.renbeto.ds.view.topappbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import no.renbeto.ds.themes.TetTheme

/**
 * Shared entry point for all bar sizes. scrollBehavior is required even though the Small and None
 * styles never use it.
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
        { TopAppBarComponents.NavigateBackButton(onBackClick) }
    } else {
        {}
    }
    // A close button is appended after the actions only when a close callback is given
    val actionsContent: @Composable RowScope.() -> Unit = if (onCloseClick != null) {
        {
            // Caller actions come first, so the close button always ends up last in the row.
            actions()
            TopAppBarComponents.CloseButton(onCloseClick)
        }
    } else {
        // Without a close callback the caller's actions are passed through unchanged.
        actions
    }

    when (style) {
        TopAppBarSize.Small -> {
            // The given scrollBehavior is dropped for the small bar; null is passed instead.
            smallTopBar(
                navigationIcon = navIconContent,
                title = title,
                subtitle = subtitle,
                color = color,
                actions = actionsContent,
                scrollBehavior = null,
                windowInsets = windowInsets,
            )
        }

        TopAppBarSize.Medium -> {
            mediumTopAppBar(
                title = title,
                navigationIcon = navIconContent,
                actions = actionsContent,
                subtitle = subtitle,
                scrollBehavior = scrollBehavior,
                windowInsets = windowInsets,
                color = color,
            )
        }

        TopAppBarSize.Large -> {
            largeTopBar(
                title = title,
                navigationIcon = navIconContent,
                actions = actionsContent,
                subtitle = subtitle,
                scrollBehavior = scrollBehavior,
                windowInsets = windowInsets,
                color = color,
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

@PhoneDevicePreviews
@Composable
private fun TetLargeTopAppBarPreview() {
    // Exercises every optional slot at once: back, caller actions and close.
    TetTopAppBar(
        title = "Large with nav back and close and buttons",
        style = TopAppBarSize.Large,
        scrollBehavior = TopAppBarDefaults.d(),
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
@PhoneDevicePreviews
@Composable
private fun TetTopAppBarPreview() {
    TetTopAppBar(
        title = "Medium with nav back and close",
        style = TopAppBarSize.Medium,
        scrollBehavior = TopAppBarDefaults.d(),
        actions = { },
        onBackClick = { },
        onCloseClick = { },
    )
}
