/*
 * Builds a screen shell: an outer colored Column holds a Scaffold whose top-bar slot shows either
 * TetTopAppBar or caller-supplied top content, and whose body slot holds caller content kept clear
 * of that bar. Parameters flow one way, from the function's arguments into TetTopAppBar or the two
 * content lambdas. A preview renders the shell with a remembered NavController on the secondary
 * background.
 */
package no.renbeto.ds.view.topappbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import no.renbeto.ds.themes.TetTheme

/**
 * Wraps a Scaffold in a Column painted with color. The top bar shows a back button that calls
 * onNavigateUp; it has no slot for navigationIcon. The same scrollBehavior goes to the top bar and
 * to both content lambdas, so callers can tie their scrolling to it. With no navController, the
 * default onNavigateUp does nothing.
 */
@Composable
fun ColumnWithTopAppBar(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    title: String? = null,
    subtitle: String? = null,
    size: TopAppBarSize = TopAppBarSize.Small,
    scrollBehavior: TopAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
    navigationIcon: @Composable RowScope.() -> Unit = {},
    onNavigateUp: () -> Unit = { navController?.navigateUp() },
    actions: @Composable RowScope.() -> Unit = {},
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    topBarContent: (@Composable ColumnScope.(TopAppBarScrollBehavior) -> Unit)? = null,
    color: Color = TetTheme.colors.background.primary,
    content: @Composable ColumnScope.(TopAppBarScrollBehavior) -> Unit
) {
    // The caller's modifier goes on this outer column, so size or scroll modifiers (such as the
    // preview's verticalScroll) wrap the whole Scaffold, bar included, and not just the body.
    Column(
        modifier = modifier.background(color),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both Scaffold colors are Unspecified, so no theme surface is painted over the outer
        // column's color.
        Scaffold(
            topBar = {
                // Without custom top bar content, the default top app bar is shown
                if (topBarContent == null) {
                    // A null title becomes an empty string. The bar's own color is Unspecified, so
                    // the outer column's color shows behind it.
                    TetTopAppBar(
                        title = title ?: "",
                        style = size,
                        scrollBehavior = scrollBehavior,
                        onBackClick = onNavigateUp,
                        actions = actions,
                        subtitle = subtitle,
                        windowInsets = windowInsets,
                        color = Color.Unspecified
                    )
                } else {
                    // Custom top content is painted with color itself, because it sits in the
                    // Scaffold's top-bar slot.
                    Column(
                        modifier = Modifier.background(color),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Nothing shown here attaches the scroll behavior's nested scroll
                        // connection to a modifier, so any collapsing depends on how the caller
                        // uses it.
                        topBarContent(scrollBehavior)
                    }
                }
            },
            containerColor = Color.Unspecified,
            contentColor = Color.Unspecified,
            content = {
                Column(
                    modifier = Modifier.fillMaxSize().padding(it),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The enclosing column fills the Scaffold body and applies its inner padding,
                    // which reserves the top bar's height so content starts below the bar.
                    content(scrollBehavior)
                }
            }
        )
    }
}

@Preview
@Composable
private fun ColumnWithTopAppBarPreview() {
    // A real controller lets the default onNavigateUp run navigateUp when back is pressed in
    // interactive preview.
    val navController = rememberNavController()
    TetTheme {
        // The empty content lambda leaves only the default bar, with an empty title, over the
        // secondary background.
        ColumnWithTopAppBar(
            navController = navController,
            modifier = Modifier.verticalScroll(rememberScrollState()),
            color = TetTheme.colors.background.secondary,
        ) {
        }
    }
}
